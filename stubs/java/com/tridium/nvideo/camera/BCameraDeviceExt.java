// Stand-in for the host's camera folder of a recorder, with discovery.
package com.tridium.nvideo.camera;

import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.sys.BComponent;

public abstract class BCameraDeviceExt
  extends BComponent
{
  public abstract BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception;
}
