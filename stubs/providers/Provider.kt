// Stand-in for javax.inject's Provider under the shrunk name this tree uses (not the real library).
package providers

interface Provider {
    fun get(): Any?
}
