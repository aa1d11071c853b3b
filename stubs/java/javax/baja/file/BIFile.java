// Stand-in for the host's file interface, as the native library loader reads module files.
package javax.baja.file;

import java.io.InputStream;

public interface BIFile
{
  InputStream getInputStream() throws Exception;

  String getFileName();

  boolean isDirectory();

  BIFile[] getChildren() throws Exception;

  Space getFileSpace();

  /** The space of the module's files: a folder's children. */
  final class Space
  {
    public static final Space INSTANCE = new Space();

    public BIFile[] getChildren(BIFile dir) throws Exception { return dir.getChildren(); }
  }
}
