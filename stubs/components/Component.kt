// Stand-ins for Firebase's component registry under the shrunk names this tree uses (not the real
// SDK): a component says what it needs and how it is made from a container.
package components

import metadata.CrashMetadata

class Component<T> private constructor(val dependencies: List<Dependency>, val type: Int, val factory: DependencyFactory) {
    class Builder<T> {
        @JvmField
        var type = 0
        @JvmField
        var factory: DependencyFactory? = null
        private val dependencies = ArrayList<Dependency>()

        fun add(dependency: Dependency): Builder<T> = apply { dependencies.add(dependency) }
        fun build(): Component<T> = Component(dependencies, type, factory!!)
    }

    companion object {
        /**
         * The class argument is ignored in this stub, while Firebase's Component.builder records
         * it as the interface the component provides.
         */
        @JvmStatic
        fun <T> builder(type: Class<T>): Builder<T> = Builder()
    }
}

/** A required input of a component. */
data class Dependency(val type: Class<*>) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>) = Dependency(type)
    }
}

/** Makes a component's value from the container. */
fun interface DependencyFactory {
    fun create(container: CrashMetadata): Any
}

/** A factory that hands out one fixed value. */
class ResultCallback(private val value: Any, private val kind: Int) : DependencyFactory {
    override fun create(container: CrashMetadata): Any = value
}

/** A service looked up by qualifier and type. */
data class ServiceKey(val qualifier: Class<*>, val type: Class<*>)
