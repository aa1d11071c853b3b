// Stand-in for the host's type: a class (or an old module's type name) and its frozen slots.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.registry.TypeInfo;

public final class Type
{
  Type(Class<?> cls)
  {
    this.cls = cls;
    String name = cls.getSimpleName();
    this.typeName = name.startsWith("B") ? name.substring(1) : name;
    this.moduleName = null;
  }

  /** A type that no class here holds, such as a type of an older module read from a file. */
  public Type(String moduleName, String typeName, Class<?> cls)
  {
    this.cls = cls;
    this.typeName = typeName;
    this.moduleName = moduleName;
  }

  public String getTypeName() { return typeName; }

  public Module getModule() { return new Module(moduleName != null ? moduleName : Sys.moduleOf(cls)); }

  public TypeInfo getTypeInfo() { return new TypeInfo(this); }

  public boolean is(Type t) { return t.cls.isAssignableFrom(cls); }

  /** A new instance; for a frozen enum, its first value. */
  public BObject getInstance()
  {
    try
    {
      if (BFrozenEnum.class.isAssignableFrom(cls))
        for (Field f : cls.getDeclaredFields())
          if (f.getType() == cls && Modifier.isStatic(f.getModifiers())) return (BObject)f.get(null);
      return (BObject)cls.getDeclaredConstructor().newInstance();
    }
    catch (Exception e)
    {
      throw new BajaRuntimeException("Cannot make " + this, e);
    }
  }

  public String toString() { return getModule().getModuleName() + ":" + typeName; }

  /**
   * The public static Property and Action fields of the class and its superclasses, each slot
   * named after its field; a subclass field hides the one of the same name above it.
   */
  synchronized List<Slot> getSlots()
  {
    if (slots != null) return slots;
    List<Class<?>> chain = new ArrayList<>();
    for (Class<?> c = cls; c != null; c = c.getSuperclass()) chain.add(0, c);
    Map<String, Slot> map = new LinkedHashMap<>();
    for (Class<?> c : chain)
    {
      for (Field f : c.getDeclaredFields())
      {
        int m = f.getModifiers();
        if (!Modifier.isStatic(m) || !Modifier.isPublic(m) || !Slot.class.isAssignableFrom(f.getType())) continue;
        try
        {
          Slot s = (Slot)f.get(null);
          if (s == null) continue;
          if (s.name == null) s.name = f.getName();
          map.remove(f.getName());
          map.put(f.getName(), s);
        }
        catch (IllegalAccessException e)
        {
          throw new BajaRuntimeException(e);
        }
      }
    }
    slots = new ArrayList<>(map.values());
    return slots;
  }

  public static final class Module
  {
    Module(String name) { this.name = name; }

    public String getModuleName() { return name; }

    private final String name;
  }

  private final Class<?> cls;
  private final String typeName;
  private final String moduleName;
  private List<Slot> slots;
}
