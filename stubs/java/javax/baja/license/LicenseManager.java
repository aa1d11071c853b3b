// Stand-in for the host's licence manager. It holds no licence: every feature it gives refuses.
package javax.baja.license;

public final class LicenseManager
{
  public Feature getFeature(String vendor, String name) { return new Feature(vendor, name); }
}
