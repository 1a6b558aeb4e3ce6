// Stand-in for Crashlytics' rollout store under the shrunk name this tree uses (not the real SDK):
// keeps the latest list of assignments.
package store

import report.AssignmentRecord

class AssignmentStore {
    private var records: List<AssignmentRecord> = emptyList()

    /** Replaces the assignments; true when they changed. */
    fun update(assignments: List<AssignmentRecord>): Boolean {
        if (assignments == records) return false
        records = ArrayList(assignments)
        return true
    }

    fun snapshot(): List<AssignmentRecord> = records
}
