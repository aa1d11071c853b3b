/*
 * Frames one packet from the device stream: a fixed-size RECommHeader, then dataLength payload
 * bytes, read little-endian into the LinkMessage's own byte array. The header's messageId is kept
 * so that RapidEyeMessageFactory can call isResponse and route the packet to either a RapidEyeRsp
 * or a RapidEyeIncoming, each built from the copy made by getByteBuffer. receive must succeed
 * before getByteBuffer is called, since bb and totalLen are only set there.
 */
package com.tridium.nrapidEye.messages;

import com.honeywell.rapidEyeObjects.RECommHeader;
import com.honeywell.rapidEyeObjects.REObject;
import com.tridium.ndriver.comm.LinkMessage;

import java.io.InputStream;

import javax.baja.nre.util.ByteBuffer;

/**
 * LinkMessage is a packet framed by device
 * communications.
 */
public class RapidEyeTcpLinkMessage
  extends LinkMessage
{
  int classId;
  int dataLength;
  public int messageId;
  ByteBuffer bb;
  int totalLen;

/**
 * Recieve a data set into LinkMessage's byte buffer.
 */

  public boolean receive(InputStream in)
    throws Exception
  {
    // The buffer wraps the preallocated array, and reset rewinds it so that each receive writes
    // from the start and overwrites the previous packet.
    bb = new ByteBuffer(getByteArray());
    bb.setBigEndian(false);
    bb.reset();

    if (!rcvBytes(in,RECommHeader.linearSize(),bb))
      return false;
    RECommHeader commHeader = new RECommHeader(bb);
    classId = commHeader.classId;
    dataLength = commHeader.dataLength;
    messageId = commHeader.messageId;

    // Rejects a negative length, or a payload that would not fit after the header. For example, if
    // the array held 512 bytes and the header took 12, dataLength could be at most 500.
    if (dataLength < 0 || dataLength > getByteArray().length - RECommHeader.linearSize())
      return false;

    if(!rcvBytes(in,dataLength,bb))
      return false;

    // totalLen counts header plus payload, and getByteBuffer uses it to bound the copied bytes.
    totalLen = RECommHeader.linearSize() + dataLength;
    return true;
  }

  private final boolean rcvBytes(InputStream in, int byteCount, ByteBuffer bb)
    throws Exception
  {
    int data;

    for(int i=0; i < byteCount; i++)
    {
      // Reads one byte at a time. An end of stream partway through a packet returns false and
      // leaves the partial bytes in bb.
      if((data = in.read()) < 0)
        return (false);
      bb.write(data);
    }
    return true;
  }

  public ByteBuffer getByteBuffer()
  {
    return new ByteBuffer(bb.toByteArray(),totalLen);
  }

  public boolean isResponse()
  {
    return TREObject.isResponse(messageId);
  }

  /**
   * Extends REObject so that the message id constants can be used unqualified as switch labels.
   */
  static class TREObject
    extends REObject
  {
    /**
     * Message ids that carry a response to a request.
     */
    public static boolean isResponse(int messageId)
    {
      switch (messageId)
      {
        case rsp_session:
        case rsp_config:
        case rsp_select_stream:
        case rsp_query:
        case rsp_result:
        case rsp_open_stream:
        case rsp_version:
        case rsp_deselect_stream:
        case rsp_sensors:
        // cmd_done is also treated as a response, so the factory turns it into a RapidEyeRsp
        // rather than a RapidEyeIncoming.
        case cmd_done:
        case rsp_alarms:
        case rsp_ping:
          return true;
        default:
          return false;
      }
    }
  }

  public RapidEyeTcpLinkMessage(int inMaxLen)
  {
    super(inMaxLen);
  }

}
