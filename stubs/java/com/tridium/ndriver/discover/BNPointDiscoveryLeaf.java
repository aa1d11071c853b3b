// Stand-in for the host's discovery leaf of a point.
package com.tridium.ndriver.discover;

public abstract class BNPointDiscoveryLeaf
  extends BNDiscoveryLeaf
{
}
