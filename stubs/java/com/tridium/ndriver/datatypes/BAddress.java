// Stand-in for the host's device address.
package com.tridium.ndriver.datatypes;

import javax.baja.sys.BStruct;

public abstract class BAddress
  extends BStruct
{
  public abstract boolean sameDevice(BAddress a);
}
