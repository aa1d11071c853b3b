// Stand-in for the host's video playback types.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPlaybackTypeEnum
  extends BFrozenEnum
{
  public static final BPlaybackTypeEnum live = new BPlaybackTypeEnum(0);
  public static final BPlaybackTypeEnum play = new BPlaybackTypeEnum(1);
  public static final BPlaybackTypeEnum pause = new BPlaybackTypeEnum(2);
  public static final BPlaybackTypeEnum slowFwd = new BPlaybackTypeEnum(3);
  public static final BPlaybackTypeEnum fastFwd = new BPlaybackTypeEnum(4);

  private BPlaybackTypeEnum(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPlaybackTypeEnum.class);
}
