// Stand-in for a shrunk background executor (androidx.arch.core.executor.a), not the real library:
// runs each task on a new daemon thread named after its kind.
package androidx.arch.core.executor

import java.util.concurrent.Executor

class a(private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        Thread(command, "Executor-$kind").apply { isDaemon = true }.start()
    }
}
