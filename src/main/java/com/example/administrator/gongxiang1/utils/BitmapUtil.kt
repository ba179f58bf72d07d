/*
 * Shrinks and straightens photos in place. Both compressImage overloads follow the same path:
 * getSmallBitmap reads the image bounds and then decodes a down-sampled bitmap using
 * calculateInSampleSize toward 480x800. Next, getRotateAngle reads the EXIF orientation and
 * setRotateAngle turns the bitmap by it. The result is then written back over the same file path
 * it came from. If decoding or writing fails, the original path or file is returned.
 */
package com.example.administrator.gongxiang1.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.roundToInt

object BitmapUtil {
    private var PHOTO_FILE_NAME = "PMSManagerPhoto"

    //读取图标旋转度
    private fun getRotateAngle(filePath: String): Int {
        // Stays 0 for normal, mirrored or missing orientation tags, so those images are not
        // turned.
        var rotateAngle = 0
        try {
            val exif = ExifInterface(filePath)
            val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateAngle = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateAngle = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateAngle = 270
            }
        } catch (e: IOException) {
            // A failed EXIF read is only printed, and the angle stays 0.
            e.printStackTrace()
        }

        return rotateAngle
    }

    //旋转图片
    fun setRotateAngle(rotateAngle: Int, b: Bitmap?): Bitmap? {
        var b = b
        try {
            // A null bitmap throws inside the try, and the empty catch turns that into a null
            // return.
            if (b == null) {
                throw NullPointerException()
            }
            // Rotation is only applied to portrait bitmaps; a landscape bitmap comes back
            // unchanged whatever the angle.
            if (b.width < b.height) {

                val m = Matrix()
                m.postRotate(rotateAngle.toFloat())
                // For 90 or 270 degrees the sides swap, so a 480x800 bitmap becomes 800x480.
                b = Bitmap.createBitmap(b, 0, 0, b.width, b.height, m, true)
            }

        } catch (e: Exception) {

        }

        return b
    }

    /**
     * 压缩图片方法
     * @param path
     * @return
     */
    fun compressImage(path: String): String {
        val file = File(path)
        val flieLength = file.length().toDouble()
        // File size in MiB; a 4 MiB file gives yushu 4.0 and per = 2 / 4 * 100 = 50.
        val yushu = flieLength / 1048576.0

        var per = 100
        if (yushu > 2) {
            per = (2 / yushu * 100).toInt()
        }
        if (per >= 100) {
            per = 100
        }
        // per is only logged here; the write below uses PNG, which is lossless and ignores the
        // quality value.
        Log.i("flieLength", per.toString())
        // conFile is the source path, so the compressed output overwrites the original file.
        var conFile=file.path
        var bitmap = getSmallBitmap(path)
        val rotateAngle = getRotateAngle(path)
        if (rotateAngle != 0) {
            bitmap = setRotateAngle(rotateAngle, bitmap)
        }
        val tempFile = File(conFile)
        try {
            if (bitmap == null) {
                throw NullPointerException()
            }
            val os = FileOutputStream(tempFile)
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, os)
            os.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the caller gets the untouched input path back.
            return path
        }
        return tempFile.path
    }

    /**
     * 压缩图片方法
     * @param tempFile
     * @return
     */
    fun compressImage(tempFile: File?): File {
        if(tempFile==null){
            // A null input yields a new empty temp file with prefix tmp and suffix .png;
            // createTempFile can throw IOException.
            return File.createTempFile("tmp",".png")
        }else{
            val flieLength = tempFile.length().toDouble()
            val yushu = flieLength / 1048576.0

            var per = 100
            if (yushu < 1.5) {
                per = 100
            } else {
                // Above 1.5 MiB the quality drops in proportion and is truncated: a 3 MiB file
                // gives 50 and a 1.6 MiB file gives 93.
                per = (1.5 / yushu * 100).toInt()
            }
            if (per >= 100) {
                per = 100
            }
            var conFile=tempFile.path
            var bitmap = getSmallBitmap(conFile)
            val rotateAngle = getRotateAngle(conFile)
            if (rotateAngle != 0) {
                bitmap = setRotateAngle(rotateAngle, bitmap)
            }
            val tempFileA = File(conFile)
            try {
                if (bitmap == null) {
                    throw NullPointerException()
                }
                val os = FileOutputStream(tempFileA)
                // Written as JPEG at quality per into the same path, whatever the file's original
                // format.
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, per, os)
                os.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the original File object is returned.
                return tempFile
            }
            return tempFileA
        }

    }

    /***
     * 根据路径获得压缩后的图片:
     * 1.获取最佳采样率
     * 2.获取采样率压缩的图片
     * @param filePath
     * @return
     */
    private fun getSmallBitmap(filePath: String?): Bitmap? {
        //inSampleSize=2表示图片宽高都为原来的二分之一，即图片为原来的四分之一
        val options = BitmapFactory.Options()
        // With bounds-only decoding, decodeFile only fills outWidth and outHeight without loading
        // any pixels.
        options.inJustDecodeBounds = true
        //取得图片大小
        BitmapFactory.decodeFile(filePath, options)

        //符合规范的宽度和高度
        val reqWidth = 480
        val reqHeight = 800
        //计算采样率
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        // Must be reset before the second decode, or decodeFile would again return no pixels.
        options.inJustDecodeBounds = false
        var bitmap: Bitmap? = null
        try {
            // decodeFile returns null for an unreadable or missing file, so callers must handle a
            // null bitmap.
            bitmap = BitmapFactory.decodeFile(filePath, options)
        } catch (e: Exception) {
            // 解码失败时回收垃圾
            System.gc()
        }

        return bitmap
    }

    /**
     * 计算采样率
     * @param options
     * @return
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val realHeight = options.outHeight
        val realWidth = options.outWidth
        // Stays 1 when both sides fit, and also when the bounds decode failed and left outWidth
        // and outHeight at -1.
        var inSampleSize = 1
        //如果实际值大于符合规范的值
        if (realHeight > reqHeight || realWidth > reqWidth) {
            //计算和原始图片相比的符合规范的高和宽的比
            val heightRatio = (realHeight.toFloat() / reqHeight.toFloat()).roundToInt()
            val widthRatio = (realWidth.toFloat() / reqWidth.toFloat()).roundToInt()

            //选择小的那个比
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        return inSampleSize
    }
}
