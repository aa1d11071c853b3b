// Stand-in for the host's component space: the station's own space, never a proxy.
package javax.baja.space;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;

public class BComponentSpace
{
  public BComponentSpace(BComponent root)
  {
    root.setComponentSpace(this);
    Sys.addRoot(root);
  }

  public boolean isProxyComponentSpace() { return false; }

  public void sync() {}
}
