// Gson's object constructor and insertion-ordered map under the shrunk names this tree uses.
package app.collections

typealias ObjectFactory = construct.Instantiator
typealias OrderedMap = com.google.gson.internal.LinkedTreeMap<Any, Any>
