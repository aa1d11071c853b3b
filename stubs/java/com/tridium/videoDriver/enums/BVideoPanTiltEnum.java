// Stand-in for the host's pan/tilt commands: eight directions by three speeds (ordinals as the module's switch reads them).
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BVideoPanTiltEnum
  extends BFrozenEnum
{
  public static final BVideoPanTiltEnum stop = new BVideoPanTiltEnum(0);
  public static final BVideoPanTiltEnum upSpeed1 = new BVideoPanTiltEnum(1);
  public static final BVideoPanTiltEnum upSpeed2 = new BVideoPanTiltEnum(2);
  public static final BVideoPanTiltEnum upSpeed3 = new BVideoPanTiltEnum(3);
  public static final BVideoPanTiltEnum upLeftSpeed1 = new BVideoPanTiltEnum(4);
  public static final BVideoPanTiltEnum upLeftSpeed2 = new BVideoPanTiltEnum(5);
  public static final BVideoPanTiltEnum upLeftSpeed3 = new BVideoPanTiltEnum(6);
  public static final BVideoPanTiltEnum leftSpeed1 = new BVideoPanTiltEnum(7);
  public static final BVideoPanTiltEnum leftSpeed2 = new BVideoPanTiltEnum(8);
  public static final BVideoPanTiltEnum leftSpeed3 = new BVideoPanTiltEnum(9);
  public static final BVideoPanTiltEnum downLeftSpeed1 = new BVideoPanTiltEnum(10);
  public static final BVideoPanTiltEnum downLeftSpeed2 = new BVideoPanTiltEnum(11);
  public static final BVideoPanTiltEnum downLeftSpeed3 = new BVideoPanTiltEnum(12);
  public static final BVideoPanTiltEnum downSpeed1 = new BVideoPanTiltEnum(13);
  public static final BVideoPanTiltEnum downSpeed2 = new BVideoPanTiltEnum(14);
  public static final BVideoPanTiltEnum downSpeed3 = new BVideoPanTiltEnum(15);
  public static final BVideoPanTiltEnum downRightSpeed1 = new BVideoPanTiltEnum(16);
  public static final BVideoPanTiltEnum downRightSpeed2 = new BVideoPanTiltEnum(17);
  public static final BVideoPanTiltEnum downRightSpeed3 = new BVideoPanTiltEnum(18);
  public static final BVideoPanTiltEnum rightSpeed1 = new BVideoPanTiltEnum(19);
  public static final BVideoPanTiltEnum rightSpeed2 = new BVideoPanTiltEnum(20);
  public static final BVideoPanTiltEnum rightSpeed3 = new BVideoPanTiltEnum(21);
  public static final BVideoPanTiltEnum upRightSpeed1 = new BVideoPanTiltEnum(22);
  public static final BVideoPanTiltEnum upRightSpeed2 = new BVideoPanTiltEnum(23);
  public static final BVideoPanTiltEnum upRightSpeed3 = new BVideoPanTiltEnum(24);

  private BVideoPanTiltEnum(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVideoPanTiltEnum.class);
}
