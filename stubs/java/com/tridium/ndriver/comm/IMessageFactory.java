// Stand-in for the host's message factory: a received link message to a driver message.
package com.tridium.ndriver.comm;

public interface IMessageFactory
{
  NMessage makeMessage(LinkMessage lm) throws Exception;
}
