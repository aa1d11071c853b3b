// Stand-in for the host's driver tree helpers.
package com.tridium.driver.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

public final class DrUtil
{
  /** Every component below root that is of the class, depth first, as a typed array. */
  public static Object[] getDecendantsByClass(BComponent root, Class<?> cls)
  {
    List<Object> list = new ArrayList<>();
    collect(root, cls, list);
    return list.toArray((Object[])Array.newInstance(cls, list.size()));
  }

  private static void collect(BComponent c, Class<?> cls, List<Object> list)
  {
    for (BComponent kid : c.getChildren(BComponent.class))
    {
      if (cls.isInstance(kid)) list.add(kid);
      collect(kid, cls, list);
    }
  }

  /** The nearest component above c that is of the type. */
  public static BComponent getParent(BComplex c, Type type)
  {
    for (BComplex p = c.getParent(); p != null; p = p.getParent())
      if (p instanceof BComponent && p.getType().is(type)) return (BComponent)p;
    return null;
  }
}
