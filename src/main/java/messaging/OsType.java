/*
 * Operating system kinds, each with the integer that getNumber returns for ProtoEnum.
 */
package messaging;

import proto.ProtoEnum;

public enum OsType implements ProtoEnum {
  UNKNOWN_OS(0),
  ANDROID(1),
  IOS(2),
  WEB(3);

  public final int number;

  OsType(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }
}
