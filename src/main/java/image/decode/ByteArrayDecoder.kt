/*
 * Decodes a whole byte array into a Bitmap with the given options through BitmapFactory.
 */
package image.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal object ByteArrayDecoder : BitmapDecoder<ByteArray>() {
    override fun decode(data: ByteArray, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeByteArray(data, 0, data.size, ops)
    }
}
