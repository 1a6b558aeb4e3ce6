// Stand-in for Crashlytics' executor shutdown hook under the shrunk name this tree uses (not the real
// SDK): stops the executor, waiting up to two time units for running work.
package shutdown

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

class ShutdownTask(private val name: String, private val executor: ExecutorService, private val unit: TimeUnit) : Runnable {
    override fun run() {
        executor.shutdown()
        try {
            if (!executor.awaitTermination(2, unit)) executor.shutdownNow()
        } catch (e: InterruptedException) {
            executor.shutdownNow()
        }
    }
}
