/*
 * Kinds of message event, each with the fixed integer that getNumber returns for ProtoEnum.
 */
package messaging;

import proto.ProtoEnum;

public enum EventType implements ProtoEnum {
  UNKNOWN_EVENT(0),
  MESSAGE_DELIVERED(1),
  MESSAGE_OPEN(2);

  public final int number;

  EventType(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }
}
