/*
 * Holds one repeating timer at a time, and starting a new one cancels the previous one. A
 * cancelled java.util.Timer cannot schedule again, so each start needs a fresh Timer.
 */
package com.example.administrator.gongxiang1.utils.universalutils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

object TimerUtils {
    val DEL_FORMAT_DATE = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private var timer: Timer? = null

    /* 每秒执行一次 task，直到 timerCancel */
    fun timerStart(timer: Timer, task: TimerTask) {
        timerCancel()
        this.timer = timer
        timer.schedule(task, 1000, 1000)
    }

    fun timerCancel() {
        timer?.cancel()
        timer = null
    }
}
