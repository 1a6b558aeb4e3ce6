// Stand-ins for Remote Config's rollout state under the shrunk names this tree uses (not the real SDK).
package rollouts

class RolloutsChange(val rolloutAssignments: Set<Any>)

class RemoteAssignmentData(
    val rolloutId: String,
    val parameterKey: String,
    val parameterValue: String,
    val variantId: String,
    val templateVersion: Long
)
