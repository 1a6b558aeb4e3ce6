/*
 * Kinds of message, each with the fixed integer that getNumber returns for ProtoEnum.
 */
package messaging;

import proto.ProtoEnum;

public enum MessageType implements ProtoEnum {
  UNKNOWN(0),
  DATA_MESSAGE(1),
  TOPIC(2),
  DISPLAY_NOTIFICATION(3);

  public final int number;

  MessageType(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }
}
