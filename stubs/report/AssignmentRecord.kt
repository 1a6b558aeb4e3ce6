// Stand-in for a Crashlytics rollout assignment under the shrunk name this tree uses (not the real SDK).
package report

data class AssignmentRecord(
    val rolloutId: String,
    val parameterKey: String,
    val parameterValue: String,
    val variantId: String,
    val templateVersion: Long
)
