// Stand-in for the host's playback speed steps: the ordinal is the step.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPlaybackSpeedEnum
  extends BFrozenEnum
{
  public static final BPlaybackSpeedEnum none = new BPlaybackSpeedEnum(0);
  public static final BPlaybackSpeedEnum speed1 = new BPlaybackSpeedEnum(1);
  public static final BPlaybackSpeedEnum speed2 = new BPlaybackSpeedEnum(2);
  public static final BPlaybackSpeedEnum speed3 = new BPlaybackSpeedEnum(3);
  public static final BPlaybackSpeedEnum speed4 = new BPlaybackSpeedEnum(4);
  public static final BPlaybackSpeedEnum speed5 = new BPlaybackSpeedEnum(5);
  public static final BPlaybackSpeedEnum speed6 = new BPlaybackSpeedEnum(6);
  public static final BPlaybackSpeedEnum speed7 = new BPlaybackSpeedEnum(7);
  public static final BPlaybackSpeedEnum speed8 = new BPlaybackSpeedEnum(8);
  public static final BPlaybackSpeedEnum speed9 = new BPlaybackSpeedEnum(9);
  public static final BPlaybackSpeedEnum speed10 = new BPlaybackSpeedEnum(10);
  public static final BPlaybackSpeedEnum speed11 = new BPlaybackSpeedEnum(11);
  public static final BPlaybackSpeedEnum speed12 = new BPlaybackSpeedEnum(12);
  public static final BPlaybackSpeedEnum speed13 = new BPlaybackSpeedEnum(13);
  public static final BPlaybackSpeedEnum speed14 = new BPlaybackSpeedEnum(14);
  public static final BPlaybackSpeedEnum speed15 = new BPlaybackSpeedEnum(15);
  public static final BPlaybackSpeedEnum speed16 = new BPlaybackSpeedEnum(16);

  private BPlaybackSpeedEnum(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPlaybackSpeedEnum.class);
}
