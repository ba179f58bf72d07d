/*
 * Loads images for an ImageLoader consumer. It supplies plain or center-cropped ImageViews and
 * loads a URI into a view through GlideUtils.uplodeImage1, passing the view's current size and
 * R.mipmap.head. Both bindImage overloads do the same work.
 */
package com.example.administrator.gongxiang1.utils.universalutils

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.utils.uiutils.GlideUtils
import com.example.mv.ImageLoader

class GlideImageLoader : ImageLoader {
    override fun createImageView(context: Context): ImageView {
        val imageView = ImageView(context);
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP;
        return imageView;
    }

    override fun bindImage(imageView: ImageView?, uri: Uri?, width: Int, height: Int) {
        // post defers the load to the view's message queue, so width and height are read when the
        // task runs. A null imageView skips loading, and a null uri is passed on as the text
        // "null".
        imageView?.post {
            GlideUtils.uplodeImage1(BaseApplication.context, uri.toString(), imageView!!, imageView.width, imageView.height, R.mipmap.head);
        }

    }

    override fun bindImage(imageView: ImageView?, uri: Uri?) {
        imageView?.post {
            GlideUtils.uplodeImage1(BaseApplication.context, uri.toString(), imageView!!, imageView.width, imageView.height, R.mipmap.head);
        }
    }

    override fun createFakeImageView(context: Context): ImageView {
        return  ImageView(context)
    }

}
