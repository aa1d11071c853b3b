// Stand-in for the host's comm listener of unsolicited messages.
package com.tridium.ndriver.comm;

public interface ICommListener
{
  void receiveMessage(NMessage msg);
}
