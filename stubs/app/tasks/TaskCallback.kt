// Stand-in for the data-transport Transformer under the shrunk name this tree uses (not the real SDK).
package app.tasks

fun interface TaskCallback {
    fun apply(input: Any?): Any?
}
