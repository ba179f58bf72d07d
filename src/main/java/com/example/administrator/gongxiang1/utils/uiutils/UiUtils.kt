package com.example.administrator.gongxiang1.utils.uiutils

import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import com.example.administrator.gongxiang1.base.BaseApplication

/**
 * Resolves colours and drawables through the application context, so callers need no Activity;
 * getDrawable can return null.
 */
object UiUtils {
    fun getColor(id: Int): Int = ContextCompat.getColor(BaseApplication.context, id)

    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(BaseApplication.context, id)
}
