// Stand-in for the host's upgrade base: a converter of values saved by an older module, with
// helpers that read nested slots by name.
package com.tridium.driver.upgrade;

import java.util.Map;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;

public abstract class Upgrade
{
  /** module:TypeName of each old type this upgrade converts. */
  public abstract String[] upgradableClasses();

  /** The new value for an old one, or null when this upgrade does not convert it. */
  public abstract BValue upgrade(BValue old, BValue context);

  /** The value at the end of the slot path, or null when a slot on the way is missing. */
  public BValue getValue(BComplex c, String[] path)
  {
    BValue v = c;
    for (String name : path)
    {
      if (!(v instanceof BComplex)) return null;
      v = ((BComplex)v).get(name);
    }
    return v;
  }

  public String getString(BComplex c, String[] path)
  {
    BValue v = getValue(c, path);
    return v == null ? "" : v.toString();
  }

  public int getInt(BComplex c, String[] path)
  {
    BValue v = getValue(c, path);
    if (v instanceof BInteger) return ((BInteger)v).getInt();
    return v == null || v instanceof BBoolean ? 0 : Integer.parseInt(v.toString());
  }

  /** A new instance of the type that the module's module-include.xml lists under that name. */
  public BValue getInstance(String module, String typeName)
  {
    Map<String, String> types = Sys.getModuleTypes(module);
    try
    {
      if (!types.containsKey(typeName)) throw new BajaRuntimeException("No type " + module + ":" + typeName);
      return (BValue)Sys.loadType(Class.forName(types.get(typeName))).getInstance();
    }
    catch (ClassNotFoundException e)
    {
      throw new BajaRuntimeException(e);
    }
  }
}
