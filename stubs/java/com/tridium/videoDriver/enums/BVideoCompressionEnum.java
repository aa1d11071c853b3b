// Stand-in for the host's video compression levels.
package com.tridium.videoDriver.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BVideoCompressionEnum
  extends BFrozenEnum
{
  public static final BVideoCompressionEnum low = new BVideoCompressionEnum(0);
  public static final BVideoCompressionEnum medium = new BVideoCompressionEnum(1);
  public static final BVideoCompressionEnum high = new BVideoCompressionEnum(2);

  private BVideoCompressionEnum(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVideoCompressionEnum.class);
}
