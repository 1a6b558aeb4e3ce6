package app.firebase2

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * KIND SELECTS THE QUALIFIED EXECUTOR: 0 BLOCKING, 1 LIGHTWEIGHT, 2 BACKGROUND, ANY OTHER VALUE
 * LITE.
 */
class DispatcherFactory(
    val kind: Int
) : ComponentFactory<Any> {
    companion object {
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
     * EACH CALL WRAPS THE CONTAINER'S EXECUTOR IN A NEW DISPATCHER.
     */
    override fun create(container: ComponentContainer): CoroutineDispatcher {
        return when (kind) {
            0 -> (container.get(QualifiedType(BlockingQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            1 -> (container.get(QualifiedType(LightweightQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (container.get(QualifiedType(BackgroundQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (container.get(QualifiedType(LiteQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }
}
