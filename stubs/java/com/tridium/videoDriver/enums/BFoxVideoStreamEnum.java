// Stand-in for the host's whether a video stream goes over the station connection.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFoxVideoStreamEnum
  extends BFrozenEnum
{
  public static final BFoxVideoStreamEnum inherit = new BFoxVideoStreamEnum(0);
  public static final BFoxVideoStreamEnum no = new BFoxVideoStreamEnum(1);
  public static final BFoxVideoStreamEnum yes = new BFoxVideoStreamEnum(2);

  private BFoxVideoStreamEnum(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxVideoStreamEnum.class);
}
