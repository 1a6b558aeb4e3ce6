// A named, ordered entry sorted by util.SortComparator kinds 0 and 1 (merged library code).
package entries

class Item(@JvmField val name: String, @JvmField val order: Long)
