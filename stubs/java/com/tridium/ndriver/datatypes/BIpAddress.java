// Stand-in for the host's IP address: the subclass gives ip and port; a session id (-1 when none)
// says which socket of the link layer a message goes on.
package com.tridium.ndriver.datatypes;

import javax.baja.sys.BValue;

public abstract class BIpAddress
  extends BAddress
{
  public abstract String getIpAddress();

  public abstract int getPort();

  public int getSessionId() { return sessionId; }

  public void setSessionId(int id) { sessionId = id; }

  public boolean sameDevice(BAddress a)
  {
    return a instanceof BIpAddress && ((BIpAddress)a).getIpAddress().equals(getIpAddress()) && ((BIpAddress)a).getPort() == getPort();
  }

  public BValue newCopy(boolean exact)
  {
    BIpAddress copy = (BIpAddress)super.newCopy(exact);
    copy.sessionId = sessionId;
    return copy;
  }

  private int sessionId = -1;
}
