// Stand-in for the host's system entry points: types, services, licences and the home folder.
package javax.baja.sys;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.license.LicenseManager;

public final class Sys
{
  public static synchronized Type loadType(Class<?> cls)
  {
    return types.computeIfAbsent(cls, Type::new);
  }

  /** The first component of that type in a station space, depth first. */
  public static BComponent getService(Type type)
  {
    for (BComponent root : roots)
    {
      BComponent c = find(root, type);
      if (c != null) return c;
    }
    // This stub returns null when no component of the type is found; Niagara's Sys.getService
    // throws ServiceNotFoundException instead.
    return null;
  }

  public static LicenseManager getLicenseManager() { return LICENSES; }

  public static synchronized File getBajaHome()
  {
    if (home == null)
    {
      String dir = System.getProperty("baja.home");
      try
      {
        home = dir != null ? new File(dir) : Files.createTempDirectory("bajaHome").toFile();
      }
      catch (Exception e)
      {
        throw new BajaRuntimeException(e);
      }
      home.mkdirs();
    }
    return home;
  }

  /** Called by a station space for its root, so that getService finds the services under it. */
  public static void addRoot(BComponent root) { roots.add(root); }

  /**
   * The types that a module's module-include.xml lists, type name to class name. The classpath
   * holds one module's file: it answers for the module it names.
   */
  public static synchronized Map<String, String> getModuleTypes(String module)
  {
    if (moduleName == null)
    {
      moduleName = "";
      try (InputStream in = Sys.class.getResourceAsStream("/module-include.xml"))
      {
        if (in != null)
        {
          String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
          Matcher m = Pattern.compile("<module\\s+name=\"([^\"]+)\"").matcher(xml);
          if (m.find()) moduleName = m.group(1);
          m = Pattern.compile("<type\\s+name=\"([^\"]+)\"\\s+class=\"([^\"]+)\"").matcher(xml);
          while (m.find()) moduleTypes.put(m.group(1), m.group(2));
        }
      }
      catch (Exception e)
      {
        throw new BajaRuntimeException(e);
      }
    }
    return module.equals(moduleName) ? moduleTypes : new HashMap<>();
  }

  static String moduleOf(Class<?> cls)
  {
    getModuleTypes("");
    return moduleTypes.containsValue(cls.getName()) ? moduleName : "baja";
  }

  private static BComponent find(BComponent c, Type type)
  {
    if (c.getType().is(type)) return c;
    for (BComponent kid : c.getChildren(BComponent.class))
    {
      BComponent found = find(kid, type);
      if (found != null) return found;
    }
    return null;
  }

  private static final Map<Class<?>, Type> types = new HashMap<>();
  private static final List<BComponent> roots = new CopyOnWriteArrayList<>();
  private static final LicenseManager LICENSES = new LicenseManager();
  private static final Map<String, String> moduleTypes = new HashMap<>();
  private static String moduleName;
  private static File home;
}
