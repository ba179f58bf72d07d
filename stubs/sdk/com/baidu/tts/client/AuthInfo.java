// Stand-in for the Baidu TTS SDK's licence check result (the app never names this type).
package com.baidu.tts.client;

public class AuthInfo {
    public static class TtsError {
        private final String detailMessage;

        TtsError(String detailMessage) { this.detailMessage = detailMessage; }

        public String getDetailMessage() { return detailMessage; }
    }

    private final TtsError ttsError;

    AuthInfo(TtsError ttsError) { this.ttsError = ttsError; }

    public boolean isSuccess() { return ttsError == null; }

    public TtsError getTtsError() { return ttsError; }
}
