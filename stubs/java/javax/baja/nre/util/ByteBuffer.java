// Stand-in for the host's byte buffer: a growable array with a write end and a read position.
package javax.baja.nre.util;

import java.io.EOFException;
import java.io.IOException;

public class ByteBuffer
{
  public ByteBuffer() { this(new byte[64]); }

  /** Writes into a, starting empty; a bigger array replaces it when it is full. */
  public ByteBuffer(byte[] a) { bytes = a; }

  /** Holds the first len bytes of a, to be read. */
  public ByteBuffer(byte[] a, int len)
  {
    bytes = a;
    length = len;
  }

////////////////////////////////////////////////////////////////
// Writes: always at the end, whatever the read position
////////////////////////////////////////////////////////////////

  public void write(int b)
  {
    grow(1);
    bytes[length++] = (byte) b;
  }

  public void write(byte[] b)
  {
    grow(b.length);
    System.arraycopy(b, 0, bytes, length, b.length);
    length += b.length;
  }

  public void writeShort(int v)
  {
    if (bigEndian) { write(v >> 8); write(v); }
    else { write(v); write(v >> 8); }
  }

  public void writeInt(int v)
  {
    if (bigEndian) { writeShort(v >> 16); writeShort(v); }
    else { writeShort(v); writeShort(v >> 16); }
  }

////////////////////////////////////////////////////////////////
// Reads: from the read position
////////////////////////////////////////////////////////////////

  /** The next byte as 0..255, or -1 at the end. */
  public int read() { return pos < length ? bytes[pos++] & 0xFF : -1; }

  /** Up to len bytes; the count read, or -1 at the end. */
  public int read(byte[] b, int off, int len)
  {
    if (pos >= length) return -1;
    int n = Math.min(len, length - pos);
    System.arraycopy(bytes, pos, b, off, n);
    pos += n;
    return n;
  }

  public byte readByte() throws IOException
  {
    need(1);
    return bytes[pos++];
  }

  public short readShort() throws IOException
  {
    need(2);
    int a = bytes[pos++] & 0xFF;
    int b = bytes[pos++] & 0xFF;
    return (short) (bigEndian ? (a << 8) | b : (b << 8) | a);
  }

  public int readInt() throws IOException
  {
    need(4);
    int a = readShort() & 0xFFFF;
    int b = readShort() & 0xFFFF;
    return bigEndian ? (a << 16) | b : (b << 16) | a;
  }

  public void readFully(byte[] b, int off, int len) throws IOException
  {
    need(len);
    System.arraycopy(bytes, pos, b, off, len);
    pos += len;
  }

////////////////////////////////////////////////////////////////
// Access
////////////////////////////////////////////////////////////////

  public void seek(int pos) { this.pos = pos; }

  public int getPosition() { return pos; }

  /** Empties the buffer: length and read position back to 0. */
  public void reset()
  {
    length = 0;
    pos = 0;
  }

  public void setBigEndian(boolean bigEndian) { this.bigEndian = bigEndian; }

  /** The backing array, which can be longer than getLength(). */
  public byte[] getBytes() { return bytes; }

  public int getLength() { return length; }

  public byte[] toByteArray()
  {
    byte[] copy = new byte[length];
    System.arraycopy(bytes, 0, copy, 0, length);
    return copy;
  }

  private void grow(int n)
  {
    if (length + n <= bytes.length) return;
    byte[] larger = new byte[Math.max(bytes.length * 2, length + n)];
    System.arraycopy(bytes, 0, larger, 0, length);
    bytes = larger;
  }

  private void need(int n) throws EOFException
  {
    if (pos < 0 || pos + n > length) throw new EOFException();
  }

  private byte[] bytes;
  private int length;
  private int pos;
  private boolean bigEndian = true;
}
