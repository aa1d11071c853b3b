// Stand-in for the host's iris commands (ordinals as the module's switch reads them).
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BVideoIrisEnum
  extends BFrozenEnum
{
  public static final BVideoIrisEnum stop = new BVideoIrisEnum(0);
  public static final BVideoIrisEnum auto = new BVideoIrisEnum(1);
  public static final BVideoIrisEnum openFast = new BVideoIrisEnum(2);
  public static final BVideoIrisEnum openMedium = new BVideoIrisEnum(3);
  public static final BVideoIrisEnum openSlow = new BVideoIrisEnum(4);
  public static final BVideoIrisEnum closeFast = new BVideoIrisEnum(5);
  public static final BVideoIrisEnum closeMedium = new BVideoIrisEnum(6);
  public static final BVideoIrisEnum closeSlow = new BVideoIrisEnum(7);

  private BVideoIrisEnum(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVideoIrisEnum.class);
}
