/*
 * Holds a single MessageEvent in a final field set at construction.
 */
package messaging;

public final class EventHolder {

  public final MessageEvent event;

  public EventHolder(MessageEvent messageEvent) {
    this.event = messageEvent;
  }
}
