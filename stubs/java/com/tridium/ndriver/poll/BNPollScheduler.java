// Stand-in for the host's poll scheduler.
package com.tridium.ndriver.poll;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This stub polls nothing, unlike the host's poll scheduler, which polls its points.
 */
public class BNPollScheduler
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNPollScheduler.class);
}
