// Stand-in for the host's discovery leaf: what the station adds for a discovered object.
package com.tridium.ndriver.discover;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;

public abstract class BNDiscoveryLeaf
  extends BComponent
  implements BINDiscoveryObject
{
  /** The types the station may make for this leaf; the first is the one it makes. */
  public abstract TypeInfo[] getValidDatabaseTypes();

  public abstract void updateTarget(BComponent target);

  public abstract String getDiscoveryName();

  public boolean isExisting(BComponent target) { return false; }
}
