// Stand-in for Gson's object constructor under the shrunk name this tree uses (not the real library).
package construct

fun interface Instantiator {
    fun create(): Any?
}
