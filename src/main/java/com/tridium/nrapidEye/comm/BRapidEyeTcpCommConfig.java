/*
 * Supplies the TCP communication settings for the RapidEye driver by overriding the two factory
 * hooks of the base TCP config. Link-level frames are built as RapidEyeTcpLinkMessage instances,
 * and decoded driver messages come from RapidEyeMessageFactory.
 */
package com.tridium.nrapidEye.comm;

import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.LinkMessage;
import com.tridium.ndriver.comm.NLinkMessageFactory;
import com.tridium.ndriver.datatypes.BTcpCommConfig;
import com.tridium.nrapidEye.messages.RapidEyeMessageFactory;
import com.tridium.nrapidEye.messages.RapidEyeTcpLinkMessage;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BRapidEyeTcpCommConfig
  extends BTcpCommConfig
{

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRapidEyeTcpCommConfig.class);

  protected NLinkMessageFactory makeLinkMessageFactory()
  {
    return new NLinkMessageFactory(10,2000)
    {
      // Each call builds a new link message instance rather than reusing one.
      protected final LinkMessage createLinkMessage()
      {
        return new RapidEyeTcpLinkMessage(2000);
      }
    };
  }

  protected IMessageFactory makeMessageFactory()
  {
    return new RapidEyeMessageFactory();
  }
}
