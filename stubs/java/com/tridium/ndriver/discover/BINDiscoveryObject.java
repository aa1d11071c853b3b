// Stand-in for the host's discovered object.
package com.tridium.ndriver.discover;

public interface BINDiscoveryObject
{
}
