// Stand-in for the host's ord: module://<module>/<path> resolves to the classpath resource <path>.
package javax.baja.naming;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.baja.file.BIFile;
import javax.baja.sys.BObject;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BOrd
{
  public static BOrd make(String s) { return new BOrd(s); }

  private BOrd(String s) { this.s = s; }

  public BObject get() { return get(null); }

  public BObject get(BObject base)
  {
    // Only module ords resolve here, by classpath alone; the host also resolves file, slot and
    // station ords.
    if (!s.startsWith("module://")) throw new BajaRuntimeException("Cannot resolve " + s);
    String path = s.substring(s.indexOf('/', "module://".length()) + 1);
    URL url = BOrd.class.getClassLoader().getResource(path);
    if (url == null) throw new BajaRuntimeException("Not found: " + s);
    return new ModuleFile(path, url);
  }

  public String toString() { return s; }

  /** A classpath resource as a file: a folder only when it lies in a folder on disk. */
  static final class ModuleFile
    extends BObject
    implements BIFile
  {
    ModuleFile(String path, URL url)
    {
      this.path = path;
      this.url = url;
    }

    public InputStream getInputStream() throws Exception { return url.openStream(); }

    public String getFileName() { return path.substring(path.lastIndexOf('/') + 1); }

    public boolean isDirectory() { return url.getProtocol().equals("file") && new File(url.getPath()).isDirectory(); }

    public BIFile[] getChildren() throws Exception
    {
      List<BIFile> list = new ArrayList<>();
      String[] names = new File(url.getPath()).list();
      if (names != null)
        for (String n : names) list.add(new ModuleFile(path + "/" + n, new URL(url, url.getPath() + "/" + n)));
      return list.toArray(new BIFile[0]);
    }

    public BIFile.Space getFileSpace() { return BIFile.Space.INSTANCE; }

    public Type getType() { return TYPE; }
    static final Type TYPE = Sys.loadType(ModuleFile.class);

    private final String path;
    private final URL url;
  }

  private final String s;
}
