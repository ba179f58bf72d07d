/*
 * Starts the camera or the gallery from an Activity or Fragment and turns the resulting Uris into
 * file paths and bitmaps. A camera request records its target Uri in mImageUri when the intent is
 * built, whether or not a photo is then taken. getmImageUriFromFile and getBitMap read that field,
 * so they refer to the most recent request only. Gallery results are resolved straight from the
 * returned Intent.
 */
package com.example.administrator.gongxiang1.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.app.Fragment
import android.widget.ImageView
import java.io.File

/**
 * 拍照、相册选图，以及把返回的 Uri 转成文件路径
 */
object PhotoUtils {
    private var mImageUri: Uri? = null

    private fun captureIntent(activity: Activity): Intent {
        // The external cache is preferred, and the internal cache is used when it is unavailable;
        // the millisecond timestamp gives each request its own file name.
        val file = File(activity.externalCacheDir ?: activity.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        mImageUri = Uri.fromFile(file)
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
    }

    fun takeActivityPhoto(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(captureIntent(activity), requestCode)
    }

    fun takeFragmentPhoto(activity: Activity, fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(captureIntent(activity), requestCode)
    }

    fun getmImageUriFromFile(): Uri? = mImageUri

    fun handleImageOnKitKat(activity: Activity, uri: Uri): String? = getPath(activity, uri)

    fun handleImageBeforeKitKat(activity: Activity, uri: Uri): String? = getPath(activity, uri)

    fun getBitMap(activity: Activity): Bitmap? = mImageUri?.let { getPath(activity, it) }?.let { BitmapFactory.decodeFile(it) }

    fun openFragmentAlbum(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), requestCode)
    }

    fun handleImageKitKat(activity: Activity, data: Intent, imageView: ImageView): String? {
        val path = data.data?.let { getPath(activity, it) } ?: return null
        imageView.setImageBitmap(BitmapFactory.decodeFile(path))
        return path
    }

    private fun getPath(activity: Activity, uri: Uri): String? {
        // file: Uris and scheme-less ones are plain paths. Others are looked up through the
        // content resolver's DATA column, first row only, and give null when nothing is found.
        if ("file" == uri.scheme || uri.scheme == null) return uri.path
        activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return null
    }
}
