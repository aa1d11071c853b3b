// Stand-in for the host's boolean point; its set action writes through the proxy ext.
package javax.baja.control;

import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBooleanPoint
  extends BControlPoint
{
  public static final Property out = newProperty(0, false, null);
  public static final Action set = newAction(0, BBoolean.FALSE, null);

  /**
   * Here out is a plain boolean; in the library getOut returns a BStatusBoolean.
   */
  public boolean getOut() { return getBoolean(out); }

  public void setOut(boolean v) { setBoolean(out, v, null); }

  public void doSet(BBoolean v) throws Exception
  {
    setOut(v.getBoolean());
    getProxyExt().write(null);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanPoint.class);
}
