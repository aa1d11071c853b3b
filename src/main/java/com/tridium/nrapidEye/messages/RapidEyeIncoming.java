package com.tridium.nrapidEye.messages;

import com.tridium.ndriver.comm.NMessage;

import javax.baja.nre.util.ByteBuffer;

/**
 * A simple wrapper for a RapidEye
 * messages received from the device
 * outside of a conventional command/reply
 * context.
 */
public class RapidEyeIncoming
  extends NMessage
{
/**
 * Packet type
 */
  public int messageId;

/**
 * Data buffer
 */
  public ByteBuffer bb;

/**
 * Constructor
 */
  public RapidEyeIncoming(ByteBuffer bb,int messageId)
  {
    // messageId is the header value that the link message did not classify as a response id.
    this.messageId = messageId;
    this.bb = bb;
  }
}
