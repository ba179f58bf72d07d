/*
 * Clips drawing to the largest circle centred in the view before the image is drawn; for example,
 * a 200×100 view shows a circle of radius 50 centred at (100, 50).
 */
package com.example.administrator.gongxiang1.utils.uiutils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

/**
 * 圆形头像
 */
class CircleImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private val clip = Path()

    override fun onDraw(canvas: Canvas) {
        clip.reset()
        clip.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW)
        canvas.clipPath(clip)
        super.onDraw(canvas)
    }
}
