/*
 * Predicate over VirusInfo entries: kinds 0 and 1 accept non-app entries, and every other kind
 * accepts app entries; the companion keeps ready-made instances.
 */
package app.virus

import kit.clean.quick.toolful.data.bean.virus.VirusInfo

class VirusInfoFilter(val kind: Int) : (VirusInfo) -> Boolean {

    fun matches(info: VirusInfo): Boolean = when (kind) {
        0, 1 -> !info.isApp
        else -> info.isApp
    }

    override fun invoke(info: VirusInfo): Boolean = matches(info)

    companion object {
        val UNFLAGGED_FILTER_A = VirusInfoFilter(0)
        val UNFLAGGED_FILTER_B = VirusInfoFilter(1)
        val FLAGGED_FILTER = VirusInfoFilter(2)
    }
}
