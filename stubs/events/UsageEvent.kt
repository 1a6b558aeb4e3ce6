// A usage event record (named only by merged library code in this tree).
package events

class UsageEvent(@JvmField val type: Int, @JvmField val timestamp: Long)
