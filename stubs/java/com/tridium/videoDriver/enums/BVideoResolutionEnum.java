// Stand-in for the host's resolution choices.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BVideoResolutionEnum
  extends BFrozenEnum
{
  public static final BVideoResolutionEnum low = new BVideoResolutionEnum(0);
  public static final BVideoResolutionEnum medium = new BVideoResolutionEnum(1);
  public static final BVideoResolutionEnum high = new BVideoResolutionEnum(2);

  private BVideoResolutionEnum(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVideoResolutionEnum.class);
}
