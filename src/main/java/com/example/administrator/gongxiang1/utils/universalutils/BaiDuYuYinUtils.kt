/*
 * Sets up one shared text-to-speech synthesizer, lets callers speak or stop text, and later
 * releases it while restoring the music stream volume. baiduYuYinInit must run first. It sets the
 * credentials, voice parameters and audio stream. It returns the SDK's result code, or -1 when an
 * offline check fails. speak, stop and release all work on the same nullable synthesizer field, so
 * before init and after release they do nothing. Offline model files and authorization are checked
 * only when the mode is MIX.
 */
package com.example.administrator.gongxiang1.utils.universalutils

import android.content.Context
import android.media.AudioManager

import com.baidu.tts.client.SpeechSynthesizer
import com.baidu.tts.client.TtsMode
import com.example.administrator.gongxiang1.base.BaseApplication

import java.io.File

object BaiDuYuYinUtils {

    /**
     * Null until baiduYuYinInit assigns it and again after release; speak, stop and release test
     * it before use.
     */
    private var mSpeechSynthesizer: SpeechSynthesizer? = null
    /**
     * Nothing in this object reassigns it, so isMix is false and the offline file and
     * authorization checks are skipped.
     */
    private var ttsMode = TtsMode.ONLINE

    private var mAudioManager: AudioManager? = null;

    /**
     * The two file paths below are built from this value when the object is initialised, so
     * changing it later does not move them.
     */
    private var TEMP_DIR = "/sdcard/baiduTTS"
    // 离线资源文件，仅在TtsMode.MIX下使用
    private var TEXT_FILENAME = "$TEMP_DIR/bd_etts_text.dat"
    private var MODEL_FILENAME = TEMP_DIR + "/" + "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat"
    private var appId = "YOUR_APP_ID"
    private var appKey = "YOUR_API_KEY"
    private var secretKey = "YOUR_SECRET_KEY"

    fun baiduYuYinInit(context: Context?): Int {
        // mix+auth
        val isMix = ttsMode == TtsMode.MIX
        // 检查2个离线资源是否可读
        if (isMix && !checkOfflineResources()) {
            return -1
        }

        mSpeechSynthesizer = SpeechSynthesizer.getInstance()
        mSpeechSynthesizer?.setContext(context)

        // The credential calls run in order and the first nonzero code is returned unchanged, so a
        // bad app id is reported before a bad key.
        val ret = mSpeechSynthesizer!!.setAppId(appId)
        if (ret != 0) {
            return ret
        }

        var ret1 = mSpeechSynthesizer!!.setApiKey(appKey, secretKey)
        if (ret1 != 0) {
            return ret1
        }

        // 以下setParam 参数选填。不填写则默认值生效
        if (isMix) {
            // 检查离线授权文件是否下载成功
            if (!checkAuth()) {
                // This -1 cannot be told apart by the caller from the -1 for unreadable offline
                // files.
                return -1
            }
            // 请替换path为您所使用的设备上文件路径
            mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, TEXT_FILENAME)
            // 请替换path为您所使用的设备上文件路径
            mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, MODEL_FILENAME)
        }
        // 声音选择
        mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0")
        // 设置播放音量
        mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_VOLUME, "15")
        // 设置播放速度
        mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_SPEED, "5")
        // 设置调整音调
        mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_PITCH, "5")
        // 设置Mix模式的合成策略
        mSpeechSynthesizer?.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE)
        // 设置音乐播放的声道 AudioManager.STREAM_MUSIC
        mSpeechSynthesizer?.setAudioStreamType(AudioManager.STREAM_MUSIC)

        // 获取Android本身的声音播放管理器
        mAudioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // 初始化tts
        return mSpeechSynthesizer!!.initTts(ttsMode)
    }

    /**
     * Any exception is swallowed. Setting the field to null makes speak and stop do nothing until
     * init runs again.
     */
    public fun release() {
        try {
            if (mSpeechSynthesizer != null) {
                // 恢复原来的音量
                // A null BaseApplication.currentVolume leaves the volume as it is; the
                // synthesizer is released either way.
                if (mAudioManager != null && BaseApplication.currentVolume != null) {
                    mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, BaseApplication.currentVolume!!, 0)//调用系统服务 使用music播放强度
                }

                mSpeechSynthesizer?.release()
                mSpeechSynthesizer = null
            }
        } catch (e: Exception) {
        }
    }

    public fun speak(text: String) {
        if (mSpeechSynthesizer != null) {
            if (mSpeechSynthesizer != null) {
                mSpeechSynthesizer?.speak(text)
            }
        }
    }

    public fun stop() {
        mSpeechSynthesizer?.stop()
    }

    private fun checkAuth(): Boolean {
        // Uses !!, so it may only be called after getInstance has assigned the field, as
        // baiduYuYinInit does.
        val authInfo = mSpeechSynthesizer!!.auth(ttsMode)
        if (!authInfo.isSuccess) {
            val errorMsg = authInfo.ttsError.detailMessage
            print("【error】鉴权失败 errorMsg=" + errorMsg)
            return false
        } else {
            print("验证通过，离线正式授权文件存在。")
            return true
        }
    }


    private fun checkOfflineResources(): Boolean {
        val offlineResources = arrayOf(TEXT_FILENAME, MODEL_FILENAME)
        // Returns false at the first unreadable path; File.canRead is also false when the file
        // does not exist.
        for (path in offlineResources) {
            val f = File(path)
            if (!f.canRead()) {
                print("[ERROR] 文件不存在或者不可读取，请从assets目录复制同名文件到：" + path)
                print("[ERROR] 初始化失败！！！")
                return false
            }
        }
        return true
    }

}
