// Stand-in for the host's camera event folder, with discovery of events.
package com.tridium.nvideo.event;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.driver.point.BPointDeviceExt;

public abstract class BVideoEventDeviceExt
  extends BPointDeviceExt
{
  public abstract BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception;
}
