/*
 * Loads images into ImageViews. Every entry point funnels into load, which decodes on an RxJava IO
 * thread and sets the bitmap on the main thread.
 */
package com.example.administrator.gongxiang1.utils.uiutils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.net.URL

/**
 * 图片加载：先显示占位图，再在后台读取网络或本地图片，按控件尺寸缩小后显示
 */
object GlideUtils {
    fun uplodeImage1(context: Context, url: String?, iv: ImageView, width: Int, height: Int, placeholder: Int) {
        iv.setImageResource(placeholder)
        if (url.isNullOrEmpty()) return
        load(iv, width, height) {
            if (url.startsWith("http")) URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            else BitmapFactory.decodeFile(url.removePrefix("file://"))
        }
    }

    fun uplodeLocalImage1(context: Context, file: File, iv: ImageView, width: Int, height: Int) {
        load(iv, width, height) { BitmapFactory.decodeFile(file.path) }
    }

    fun uplodeLocalImage2(context: Context, file: File, iv: ImageView, width: Int, height: Int) {
        uplodeLocalImage1(context, file, iv, width, height)
    }

    private fun load(iv: ImageView, width: Int, height: Int, decode: () -> Bitmap?) {
        // Scaling needs both sizes to be positive and stretches to exactly width × height, so
        // 400×300 into 100×100 ignores aspect ratio; a failed or null decode leaves the view as it
        // was.
        Observable.fromCallable { decode() }
                .map { if (it != null && width > 0 && height > 0) Bitmap.createScaledBitmap(it, width, height, true) else it }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (it != null) iv.setImageBitmap(it) }, { })
    }
}
