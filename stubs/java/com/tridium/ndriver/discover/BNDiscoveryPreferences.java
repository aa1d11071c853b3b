// Stand-in for the host's discovery preferences.
package com.tridium.ndriver.discover;

import javax.baja.sys.BStruct;
import javax.baja.sys.Type;

public abstract class BNDiscoveryPreferences
  extends BStruct
{
  public abstract Type getDiscoveryLeafType();
}
