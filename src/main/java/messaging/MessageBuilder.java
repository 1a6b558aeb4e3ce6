/*
 * Collects the twelve fields of a MessageEvent in public mutable fields and passes them in
 * declaration order to the MessageEvent constructor in build. The constructor presets every field
 * to an empty string, zero or the enum's unknown constant, so no null reaches build unless a
 * caller assigns one.
 */
package messaging;

public final class MessageBuilder {
  public long timestamp;
  public String messageId;
  public String collapseKey;
  public MessageType messageType;
  public OsType osType;
  public String from;
  public String category;
  public int priority;
  public String body;
  public EventType eventType;
  public String senderId;
  public String analyticsLabel;

  public MessageBuilder() {
    timestamp = 0;
    messageId = "";
    collapseKey = "";
    messageType = MessageType.UNKNOWN;
    osType = OsType.UNKNOWN_OS;
    from = "";
    category = "";
    priority = 0;
    body = "";
    eventType = EventType.UNKNOWN_EVENT;
    senderId = "";
    analyticsLabel = "";
  }

  /**
   * Each call creates a new MessageEvent from the current field values, so the builder can be
   * changed and reused.
   */
  public final MessageEvent build() {
    return new MessageEvent(
        timestamp,
        messageId,
        collapseKey,
        messageType,
        osType,
        from,
        category,
        priority,
        body,
        eventType,
        senderId,
        analyticsLabel);
  }
}
