// Stand-in for the host's control point: a status and a proxy ext.
package javax.baja.control;

import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public abstract class BControlPoint
  extends BComponent
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public static final Property proxyExt = newProperty(0, new BAbstractProxyExt(), null);

  public BAbstractProxyExt getProxyExt() { return (BAbstractProxyExt)get(proxyExt); }

  public void setProxyExt(BAbstractProxyExt v) { set(proxyExt, v, null); }

  public void setStatus(BStatus v) { set(status, v, null); }
}
