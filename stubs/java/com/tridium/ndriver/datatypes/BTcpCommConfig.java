// Stand-in for the host's TCP comm settings: builds the network's one comm stack from the
// subclass's factories.
package com.tridium.ndriver.datatypes;

import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.comm.NLinkMessageFactory;

import javax.baja.sys.BStruct;

public abstract class BTcpCommConfig
  extends BStruct
{
  public synchronized NComm comm()
  {
    if (comm == null) comm = new NComm(makeLinkMessageFactory(), makeMessageFactory());
    return comm;
  }

  protected abstract NLinkMessageFactory makeLinkMessageFactory();

  protected abstract IMessageFactory makeMessageFactory();

  private NComm comm;
}
