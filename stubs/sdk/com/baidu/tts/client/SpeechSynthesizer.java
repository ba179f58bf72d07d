// Stand-in for the Baidu TTS SDK's SpeechSynthesizer. There is no speech engine: once initTts has succeeded, each
// spoken text is appended to the static list `spoken` (readable by tests). Keys are accepted, auth succeeds.
package com.baidu.tts.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE = "HIGH_SPEED_SYNTHESIZE";

    public static final List<String> spoken = Collections.synchronizedList(new ArrayList<>());

    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private int audioStreamType;
    private boolean initialized;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) instance = new SpeechSynthesizer();
        return instance;
    }

    public void setContext(Context context) { this.context = context; }

    public int setAppId(String appId) { return 0; }

    public int setApiKey(String apiKey, String secretKey) { return 0; }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int setAudioStreamType(int type) {
        audioStreamType = type;
        return 0;
    }

    public AuthInfo auth(TtsMode mode) { return new AuthInfo(null); }

    public int initTts(TtsMode mode) {
        initialized = true;
        return 0;
    }

    /** Returns 0 when the text was taken, -1 before initTts. */
    public int speak(String text) {
        if (!initialized) return -1;
        spoken.add(text);
        return 0;
    }

    /** Speaking is instantaneous here, so there is never anything to interrupt. */
    public int stop() { return 0; }

    public void release() {
        initialized = false;
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) instance = null;
        }
    }
}
