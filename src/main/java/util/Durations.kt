/*
 * Truncates to whole seconds. For example, 3723456 ms is 3723 s, which gives 1h 2m 3s.
 */
package util

/** A duration in milliseconds as "1h 2m 3s", "2m 3s" or "3s". */
fun Long.formatDuration(): String {
    val seconds = this / 1000
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return when {
        // An hour with no minutes still shows them, so 3600000 gives 1h 0m 0s.
        h > 0 -> "${h}h ${m}m ${s}s"
        m > 0 -> "${m}m ${s}s"
        else -> "${s}s"
    }
}
