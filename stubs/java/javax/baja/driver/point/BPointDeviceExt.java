// Stand-in for the host's point folder of a device.
package javax.baja.driver.point;

import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

public abstract class BPointDeviceExt
  extends BComponent
{
  public abstract Type getDeviceType();

  public abstract Type getPointFolderType();

  /** The type of proxy ext that a point made for this folder gets. */
  public abstract Type getProxyExtType();
}
