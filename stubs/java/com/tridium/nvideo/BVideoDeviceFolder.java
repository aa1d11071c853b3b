// Stand-in for the host's folder of video devices.
package com.tridium.nvideo;

import javax.baja.util.BFolder;

public abstract class BVideoDeviceFolder
  extends BFolder
{
}
