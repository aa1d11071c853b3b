// Stand-in for the host's video device id: a description and the name discovery gives.
package com.tridium.nvideo.datatypes;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

public abstract class BVideoDeviceId
  extends BStruct
{
  public static final Property description = newProperty(0, "", null);

  public String getDescription() { return getString(description); }

  public void setDescription(String v) { setString(description, v, null); }

  public abstract String getDiscoveryName();
}
