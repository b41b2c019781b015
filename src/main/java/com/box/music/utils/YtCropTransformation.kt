package com.box.music.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

class YtCropTransformation : BitmapTransformation() {

    private val ID = "com.bumptech.glide.transformations.YtCropTransformation"
    private val ID_BYTES: ByteArray = ID.toByteArray(Charset.forName("UTF-8"))

    override fun equals(other: Any?): Boolean {
        return other is YtCropTransformation
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    public override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return try {
            if (toTransform.width != outWidth || toTransform.height != outHeight) {
                val outWH = (toTransform.height * 0.74).toInt()
                val xSpace = (toTransform.width - outWH) / 2
                val ySpace = (toTransform.height - outWH) / 2
                Bitmap.createBitmap(
                    toTransform,
                    xSpace,
                    ySpace,
                    outWH,
                    outWH
                )
            } else
                toTransform
        } catch (t: Throwable) {
            t.printStackTrace()
            toTransform
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}
