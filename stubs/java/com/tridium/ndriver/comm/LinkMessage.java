// Stand-in for the host's link message: reads one message's bytes off a socket into a reused array.
package com.tridium.ndriver.comm;

import java.io.InputStream;

import com.tridium.ndriver.datatypes.BAddress;

public abstract class LinkMessage
{
  protected LinkMessage(int maxLen) { bytes = new byte[maxLen]; }

  public byte[] getByteArray() { return bytes; }

  /** Reads one message; false ends the socket. */
  public abstract boolean receive(InputStream in) throws Exception;

  /** The socket's address, with the session id of the socket. */
  public BAddress address;

  private final byte[] bytes;
}
