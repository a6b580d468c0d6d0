package app.imagecache

import android.net.Uri
import coil.request.l_2
import coil.util.k_2

/**
 * Other schemes key on the URI string alone, so configuration does not affect them.
 */
class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: l_2): String {
        return if (data.scheme == "android.resource") {
            // Resource URIs also carry a value derived from the current configuration
            "$data-${k_2.s(options.context.resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
