// Stand-in for Firebase Sessions' process record under the shrunk name this tree uses (not the real SDK).
package processes

data class ProcessDetails(val processName: String, val pid: Int, val importance: Int, val isDefaultProcess: Boolean)
