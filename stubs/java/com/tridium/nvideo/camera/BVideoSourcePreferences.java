// Stand-in for the host's video source preferences.
package com.tridium.nvideo.camera;

import javax.baja.sys.BStruct;

public abstract class BVideoSourcePreferences
  extends BStruct
{
}
