// Stand-in for the host's licensed feature: no licence is installed, so check always refuses.
package javax.baja.license;

import javax.baja.sys.BajaRuntimeException;

public final class Feature
{
  Feature(String vendor, String name)
  {
    this.vendor = vendor;
    this.name = name;
  }

  public void check()
  {
    throw new BajaRuntimeException("unlicensed: " + vendor + ":" + name);
  }

  private final String vendor;
  private final String name;
}
