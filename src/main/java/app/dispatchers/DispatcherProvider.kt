/*
 * Turns a container-registered Executor into a coroutine dispatcher for the dependency system.
 * Each instance is fixed by which to one executor qualifier: 0 is background, 1 lightweight, 2
 * blocking, and any other value is UI. On each create call, the matching Executor is fetched from
 * the container by a qualifier-and-type key and wrapped with asCoroutineDispatcher. The companion
 * holds one shared factory per qualifier.
 */
package app.dispatchers

import components.DependencyFactory
import components.ServiceKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import metadata.CrashMetadata
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier
import java.util.concurrent.Executor

class DispatcherProvider(@JvmField val which: Int) : DependencyFactory {
    /**
     * Every branch goes to createDispatcher, which does the choice by which itself.
     */
    override fun create(container: CrashMetadata): Any = when (which) {
        0 -> createDispatcher(container)
        1 -> createDispatcher(container)
        2 -> createDispatcher(container)
        else -> createDispatcher(container)
    }

    /**
     * Example: which = 2 looks up ServiceKey(BlockingQualifier, Executor) and wraps that executor,
     * while which = 7 falls to else and gets the UI executor. If the container returns something
     * that is not an Executor, the cast throws ClassCastException.
     */
    fun createDispatcher(container: CrashMetadata): CoroutineDispatcher =
        when (which) {
            0 -> {
                val backgroundDispatcher =
                    container.get(
                        ServiceKey(BackgroundQualifier::class.java, Executor::class.java)
                    ) as Executor
                backgroundDispatcher.asCoroutineDispatcher()
            }

            1 -> {
                val lightDispatcher =
                    container.get(
                        ServiceKey(LightweightQualifier::class.java, Executor::class.java)
                    ) as Executor

                lightDispatcher.asCoroutineDispatcher()
            }

            2 -> {
                val blockingDispatcher =
                    container.get(
                        ServiceKey(BlockingQualifier::class.java, Executor::class.java)
                    ) as Executor

                blockingDispatcher.asCoroutineDispatcher()
            }

            else -> {
                val uiDispatcher =
                    container.get(
                        ServiceKey(UiQualifier::class.java, Executor::class.java)
                    ) as Executor

                uiDispatcher.asCoroutineDispatcher()
            }
        }

    /**
     * These are the only instances created here, using values 0 to 3.
     */
    companion object {
        @JvmField
        val backgroundDispatcher: DispatcherProvider = DispatcherProvider(0)

        @JvmField
        val lightweightDispatcher: DispatcherProvider = DispatcherProvider(1)

        @JvmField
        val blockingDispatcher: DispatcherProvider = DispatcherProvider(2)

        @JvmField
        val uiDispatcher: DispatcherProvider = DispatcherProvider(3)
    }
}
