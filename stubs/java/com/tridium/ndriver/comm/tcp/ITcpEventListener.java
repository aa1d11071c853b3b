// Stand-in for the host's TCP event listener: told when a socket ends.
package com.tridium.ndriver.comm.tcp;

import com.tridium.ndriver.datatypes.BIpAddress;

public interface ITcpEventListener
{
  void socketTerminated(BIpAddress address, boolean isOpen);
}
