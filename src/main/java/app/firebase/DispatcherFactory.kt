/*
 * Builds coroutine dispatchers for a component container. Each of the four shared companion
 * instances carries a kind code, and create looks up the Executor registered under the matching
 * qualifier and wraps it.
 */
package app.firebase

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * kind selects the qualified executor: 0 blocking, 1 lightweight, 2 background, any other value
 * lite.
 */
class DispatcherFactory(
    val kind: Int
) : ComponentFactory<Any> {
    companion object {
        /**
         * JvmField exposes each instance as a plain static field, so Java callers need no
         * Companion getter.
         */
        @JvmField
        val blockingDispatcher = DispatcherFactory(0)

        @JvmField
        val lightweightDispatcher = DispatcherFactory(1)

        @JvmField
        val backgroundDispatcher = DispatcherFactory(2)

        @JvmField
        val liteDispatcher = DispatcherFactory(3)
    }

    /**
     * Each call wraps the container's executor in a new dispatcher.
     */
    override fun create(container: ComponentContainer): CoroutineDispatcher {
        // Only 0, 1 and 2 get their own branch, so kind 3 and any other value, such as 7, both get
        // the lite executor.
        return when (kind) {
            0 -> (container.get(QualifiedType(BlockingQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            1 -> (container.get(QualifiedType(LightweightQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (container.get(QualifiedType(BackgroundQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (container.get(QualifiedType(LiteQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }
}
