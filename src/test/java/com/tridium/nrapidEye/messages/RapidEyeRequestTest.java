/*
 * Encodes driver requests to bytes with toOutputStream and reads fields back at byte offsets as
 * little-endian ints. It checks the live session request's header and version, how a non-ASCII
 * user name is written, that a zoom is three complete messages back to back, and that concurrent
 * writes of one request give identical bytes. RECommHeader parses the front of each array for the
 * message id and the body length.
 */
package com.tridium.nrapidEye.messages;

import java.io.ByteArrayOutputStream;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import com.honeywell.rapidEyeObjects.RECommHeader;
import com.tridium.ndriver.comm.NMessage;
import com.tridium.nrapidEye.BRapidEyeDvr;
import com.tridium.nrapidEye.identify.BRapidEyeCameraId;
import com.tridium.nrapidEye.messages.req.live.RapidEyeLiveSessionRequest;
import com.tridium.nrapidEye.messages.req.ptz.RapidEyeZoomRequest;
import com.tridium.videoDriver.enums.BVideoZoomEnum;

import javax.baja.nre.util.ByteBuffer;
import javax.baja.security.BPassword;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RapidEyeRequestTest
{
  static byte[] written(NMessage m) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    m.toOutputStream(out);
    return out.toByteArray();
  }

  /**
   * For example, the bytes 05 00 00 00 give 5.
   */
  static int intAt(byte[] b, int i) { return java.nio.ByteBuffer.wrap(b, i, 4).order(ByteOrder.LITTLE_ENDIAN).getInt(); }

  /** The session version follows the proxy port (1000) and the session type (13). */
  static int sessionVersion(byte[] b)
  {
    // Scans from byte 12 for the pair 1000, 13 and returns the int after it. The condition i + 12
    // <= length keeps all three ints inside the array.
    for (int i = 12; i + 12 <= b.length; i++)
      if (intAt(b, i) == 1000 && intAt(b, i + 4) == 13) return intAt(b, i + 8);
    throw new AssertionError("no session type 13");
  }

  @Test
  public void liveSessionRequestHeaderCountsTheBodyAndVersionFollowsTheDvr() throws Exception
  {
    BRapidEyeDvr dvr = new BRapidEyeDvr();
    RapidEyeLiveSessionRequest req = new RapidEyeLiveSessionRequest("administrator", BPassword.make("secret"), dvr);
    byte[] b = written(req);
    RECommHeader h = new RECommHeader(new ByteBuffer(b, b.length));
    assertEquals(2, h.messageId);
    // dataLength must equal everything after the header.
    assertEquals(b.length - RECommHeader.linearSize(), h.dataLength);
    assertEquals(5, sessionVersion(b));

    // The same request object writes version 7 once the DVR's minor version is 10, so the version
    // is read when the bytes are written.
    dvr.setProductMinorVersion(10);
    assertEquals(7, sessionVersion(written(req)));
  }

  /** A letter past ASCII in the user name is one byte, as the string's length and the header count. */
  @Test
  public void userNameIsWrittenOneByteAChar() throws Exception
  {
    byte[] b = written(new RapidEyeLiveSessionRequest("Jos\u00e9", BPassword.make("secret"), new BRapidEyeDvr()));
    RECommHeader h = new RECommHeader(new ByteBuffer(b, b.length));
    assertEquals(b.length - RECommHeader.linearSize(), h.dataLength);
    // ISO-8859-1 maps each byte to one char, so the string index equals the byte offset.
    int at = new String(b, StandardCharsets.ISO_8859_1).indexOf("Jos");
    // The int 8 bytes before the name is its length, 4 for "José", and its last char is the single
    // byte 0xE9.
    assertEquals(4, intAt(b, at - 8));
    assertEquals((byte)0xE9, b[at + 3]);
  }

  @Test
  public void zoomWritesThreePtzRecordsEachWithItsHeader() throws Exception
  {
    BRapidEyeCameraId id = new BRapidEyeCameraId();
    id.setCameraId(2);
    byte[] b = written(new RapidEyeZoomRequest(BVideoZoomEnum.inFast, id));
    int[][] expected = { { 0, 1 }, { 1, 3 }, { 3, 4 } };
    int at = 0;
    for (int[] record : expected)
    {
      RECommHeader h = new RECommHeader(new ByteBuffer(java.util.Arrays.copyOfRange(b, at, b.length), b.length - at));
      assertEquals(49, h.messageId);
      // A message ends at its start plus the header size plus dataLength. cmd is the int 12 bytes
      // before the end, and parm1 the int 8 bytes before it.
      int end = at + RECommHeader.linearSize() + h.dataLength;
      assertEquals(record[0], intAt(b, end - 12));
      assertEquals(record[1], intAt(b, end - 8));
      at = end;
    }
    // The three messages fill the buffer exactly, with nothing after them.
    assertEquals(b.length, at);
  }

  /** DVRs reconnecting at once encode their passwords at once: each encoding must be the one made alone. */
  @Test
  public void sessionRequestsWrittenAtOnceCarryTheSameEncodedPassword() throws Exception
  {
    RapidEyeLiveSessionRequest req = new RapidEyeLiveSessionRequest("administrator", BPassword.make("secret"), new BRapidEyeDvr());
    byte[] alone = written(req);
    // A one-element array shared by the threads serves as the counter, and is guarded by
    // synchronising on it.
    int[] wrong = new int[1];
    Thread[] threads = new Thread[4];
    for (int t = 0; t < threads.length; t++)
    {
      threads[t] = new Thread(() ->
      {
        try
        {
          // 4 threads × 2000 writes = 8000 encodings, each compared with the one made before the
          // threads started.
          for (int i = 0; i < 2000; i++)
            if (!java.util.Arrays.equals(alone, written(req))) synchronized (wrong) { wrong[0]++; }
        }
        catch (Exception e) { throw new RuntimeException(e); }
      });
      threads[t].start();
    }
    for (Thread t : threads) t.join();
    assertEquals(0, wrong[0]);
  }
}
