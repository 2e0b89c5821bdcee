package app.ixmerel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Loads a drawable resource as a bitmap shrunk by [scale] (a 48 px image at 2.0 gives 24 px). */
object IconLoader {
    fun loadBitmap(context: Context, resId: Int, scale: Float): Bitmap {
        val bitmap = BitmapFactory.decodeResource(context.resources, resId)
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width / scale).toInt(), (bitmap.height / scale).toInt(), true)
    }
}
