// Stand-in for Crashlytics' user metadata merged with Firebase's component container under the
// shrunk name this tree uses (not the real SDK).
package metadata

import components.ServiceKey

class CrashMetadata(
    @JvmField val rolloutsStore: Any?,
    @JvmField val backgroundWorker: Any?,
    private val services: Map<ServiceKey, Any> = emptyMap()
) {
    fun get(key: ServiceKey): Any? = services[key]
}
