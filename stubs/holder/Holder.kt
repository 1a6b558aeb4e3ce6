// A holder of one value (named only by merged library code in this tree).
package holder

interface Holder {
    fun value(): Any?
}
