/*
 * Holds one replaceable Provider for the whole process, starting with a DefaultProvider.
 */
package app.upfetch

import provider.DefaultProvider
import provider.Provider

object ProviderHolder {
    @JvmStatic
    var provider: Provider = DefaultProvider()
}
