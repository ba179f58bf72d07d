/*
 * Listens to the orientation sensor and forwards the heading to one listener. start registers at
 * UI rate and returns quietly when the device has no such sensor.
 */
package com.example.administrator.gongxiang1.utils.universalutils.baidumaputils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * 方向传感器：reports the heading (degrees) whenever it turns by more than one degree.
 */
class MyOrientationListener(private val context: Context) : SensorEventListener {
    private var onOrientationListener: OnOrientationListener? = null
    private var lastX = 0f

    interface OnOrientationListener {
        fun onOrientationChanged(x: Float)
    }

    fun setOnOrientationListener(l: OnOrientationListener) {
        onOrientationListener = l
    }

    fun start() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ORIENTATION) {
            val x = event.values[SensorManager.DATA_X]
            // Compares with the previous reading, not the last reported one. Readings of 10.0,
            // 10.8 and 11.6 report nothing, while a wrap from 359.5 to 0.2 counts as a jump of
            // 359.3.
            if (Math.abs(x - lastX) > 1.0) {
                onOrientationListener?.onOrientationChanged(x)
            }
            lastX = x
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
