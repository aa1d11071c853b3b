// Stand-in for the host's discovery icon provider.
package com.tridium.ndriver.discover;

import javax.baja.gx.BImage;

public interface BINDiscoveryIcon
{
  BImage getDiscoveryIcon();
}
