// Stand-in for the host's recorder id.
package com.tridium.nvideo.datatypes;

public abstract class BDvrId
  extends BVideoDeviceId
{
  public String getDiscoveryName() { return getDescription(); }
}
