// A usage event record (origin unknown; named only by merged library code in this tree).
package events

class UsageEvent(@JvmField val type: Int, @JvmField val timestamp: Long)
