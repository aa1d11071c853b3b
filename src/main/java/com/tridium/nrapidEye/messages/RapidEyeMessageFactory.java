package com.tridium.nrapidEye.messages;

import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.LinkMessage;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.ndriver.datatypes.BAddress;

/**
 * A specific instance of IMessageFactory used by all nrapidEye devices.
 */
public class RapidEyeMessageFactory
  implements IMessageFactory
{
  /**
   * Reconstitute incoming message.
   *
   * @return RapidEye message.
   */
  public NMessage makeMessage(LinkMessage lm)
    throws Exception
  {
    // Only RapidEyeTcpLinkMessage frames reach this factory; any other LinkMessage type fails this
    // cast.
    RapidEyeTcpLinkMessage im = (RapidEyeTcpLinkMessage)lm;
    // Unsolicited frames keep their message id and source address; responses carry only the
    // payload for matching to a request.
    if (!im.isResponse())
    {
      RapidEyeIncoming inc = new RapidEyeIncoming(im.getByteBuffer(),im.messageId);
      inc.setAddress((BAddress)lm.address);
      return inc;
    }
    return new RapidEyeRsp(im.getByteBuffer());
  }
}
