// A shared cache object handed out by SessionHelper.getSharedCache (merged code; nothing calls it).
package app.adcache

class AdCache {
    companion object {
        @JvmField
        var instance: AdCache? = null
    }
}
