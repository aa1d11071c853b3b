// Stand-in for the host's folder of camera event points.
package com.tridium.nvideo.event;

import javax.baja.util.BFolder;

public abstract class BVideoEventFolder
  extends BFolder
{
}
