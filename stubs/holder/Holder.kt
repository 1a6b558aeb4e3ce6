// A holder of one value (origin unknown; named only by merged library code in this tree).
package holder

interface Holder {
    fun value(): Any?
}
