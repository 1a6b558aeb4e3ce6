// Stand-in for Firebase Messaging's client event under the shrunk name this tree uses (not the real
// SDK): the fields MessageBuilder fills, in its order.
package messaging

class MessageEvent(
    @JvmField val timestamp: Long,
    @JvmField val messageId: String,
    @JvmField val collapseKey: String,
    @JvmField val messageType: MessageType,
    @JvmField val osType: OsType,
    @JvmField val from: String,
    @JvmField val category: String,
    @JvmField val priority: Int,
    @JvmField val body: String,
    @JvmField val eventType: EventType,
    @JvmField val senderId: String,
    @JvmField val analyticsLabel: String
) {
    fun fields(): List<Any> = listOf(timestamp, messageId, collapseKey, messageType, osType, from, category, priority, body, eventType, senderId, analyticsLabel)
}
