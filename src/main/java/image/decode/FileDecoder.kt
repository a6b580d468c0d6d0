/*
 * Decodes an image file, given by its path string, into a Bitmap through BitmapFactory.
 */
package image.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal object FileDecoder : BitmapDecoder<String>() {
    override fun decode(data: String, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeFile(data, ops)
    }
}
