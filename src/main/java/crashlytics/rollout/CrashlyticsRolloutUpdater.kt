/*
 * Copies a rollouts change into the Crashlytics rollout store, then publishes the new state in the
 * background. Each assignment is turned into an AssignmentRecord with a bounded parameter value.
 * The store's update runs under its own lock, and only a reported change leads to a snapshot sent
 * to a RolloutsUpdateTask on the background worker.
 */
package crashlytics.rollout

import java.util.concurrent.ExecutorService
import metadata.CrashMetadata
import report.AssignmentRecord
import app.session.RolloutsUpdateTask
import rollouts.RemoteAssignmentData
import rollouts.RolloutsChange
import store.AssignmentStore

class CrashlyticsRolloutUpdater(@JvmField val userMetadata: CrashMetadata) {
    fun updateRolloutState(state: RolloutsChange) {
        val assignments: MutableList<AssignmentRecord> =
            ArrayList()
        for (assignment in state.rolloutAssignments) {
            val data = assignment as RemoteAssignmentData
            // Parameter values are cut to at most 256 characters
            val parameterValue =
                if (data.parameterValue.length > 256) data.parameterValue.substring(0, 256) else data.parameterValue
            assignments.add(
                AssignmentRecord(
                    data.rolloutId,
                    data.parameterKey,
                    parameterValue,
                    data.variantId,
                    data.templateVersion
                )
            )
        }
        // Update and snapshot share one lock on the store, so the snapshot reflects exactly this
        // update for other callers that lock on it.
        synchronized(userMetadata.rolloutsStore as AssignmentStore) {
            // A false result from update means no snapshot is taken and no task is submitted.
            if ((userMetadata.rolloutsStore as AssignmentStore).update(
                    assignments
                )
            ) {
                val rolloutsState = (userMetadata.rolloutsStore as AssignmentStore).snapshot()
                (userMetadata.backgroundWorker as ExecutorService).submit(
                    RolloutsUpdateTask(
                        userMetadata,
                        rolloutsState,
                        0
                    )
                )
            }
        }
        // This debug line is written whether or not the store changed.
        CrashLog.logger.debug("Updated Crashlytics Rollout State", null)
    }
}
