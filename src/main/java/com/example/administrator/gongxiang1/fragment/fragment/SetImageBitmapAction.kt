/*
 * An RxJava Action1 that puts each emitted Bitmap into the ImageView it was built with.
 */
package com.example.administrator.gongxiang1.fragment.fragment

import android.graphics.Bitmap
import android.widget.ImageView

import rx.functions.Action1

/**
 * 设置图片
 */
internal class SetImageBitmapAction<T>(private val imageView: ImageView?) : Action1<Bitmap> {

    override fun call(bitmap: Bitmap?) {
        // A null view makes every emission a no-op.
        if (imageView != null) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
