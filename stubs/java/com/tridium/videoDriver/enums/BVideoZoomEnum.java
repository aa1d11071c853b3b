// Stand-in for the host's zoom commands (ordinals as the module's switch reads them).
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BVideoZoomEnum
  extends BFrozenEnum
{
  public static final BVideoZoomEnum none = new BVideoZoomEnum(0);
  public static final BVideoZoomEnum stop = new BVideoZoomEnum(1);
  public static final BVideoZoomEnum inFast = new BVideoZoomEnum(2);
  public static final BVideoZoomEnum inMedium = new BVideoZoomEnum(3);
  public static final BVideoZoomEnum inSlow = new BVideoZoomEnum(4);
  public static final BVideoZoomEnum outFast = new BVideoZoomEnum(5);
  public static final BVideoZoomEnum outMedium = new BVideoZoomEnum(6);
  public static final BVideoZoomEnum outSlow = new BVideoZoomEnum(7);

  private BVideoZoomEnum(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVideoZoomEnum.class);
}
