/*
 * Filters incoming RapidEye messages so that only unsolicited messages (id 88) from the DVR this
 * filter was built for are accepted; every other message is rejected.
 */
package com.tridium.nrapidEye.comm;

import com.tridium.ndriver.comm.ICommFilter;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.messages.RapidEyeIncoming;

public class RapidEyeCommFilter
    implements ICommFilter
{
  BRapidEyeDvr dvr;

  public boolean accept(NMessage msg)
  {
    // The cast assumes every message is a RapidEyeIncoming; any other NMessage type throws
    // ClassCastException here.
    RapidEyeIncoming rmsg = (RapidEyeIncoming)msg;

    // only unsolicited messages (id 88) are accepted
    if (rmsg.messageId != 88)
    {
      return false;
    }

    // sameDevice compares the DVR's configured address with the sender's; a mismatch falls through
    // to false.
    if (dvr.getAddress().sameDevice(rmsg.getAddress()))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public RapidEyeCommFilter(BRapidEyeDvr dvr)
  {
    this.dvr = dvr;
  }



}
