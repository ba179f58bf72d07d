// Stand-in for the Baidu TTS SDK's synthesis mode enum.
package com.baidu.tts.client;

public enum TtsMode { ONLINE, MIX }
