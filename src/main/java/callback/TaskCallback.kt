package callback

/**
 * Marks the shared state a background scan task writes its results into (see similar.CleanState).
 */
interface TaskCallback
