// Stand-in for the host's proxy ext: the part of a point that talks to the device.
package javax.baja.control.ext;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAbstractProxyExt
  extends BComponent
{
  /**
   * Empty here; abstract in the host's class.
   */
  public void readSubscribed(Context cx) throws Exception {}

  public void readUnsubscribed(Context cx) throws Exception {}

  /** Writes the point's value to the device; true when it was written. */
  public boolean write(Context cx) throws Exception { return false; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractProxyExt.class);
}
