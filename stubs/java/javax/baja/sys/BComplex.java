// Stand-in for the host's complex value: named slots, each instance holding its own values.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BComplex
  extends BValue
{
////////////////////////////////////////////////////////////////
// Slot declarations
////////////////////////////////////////////////////////////////

  protected static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(flags, def, facets); }

  protected static Property newProperty(int flags, String def, BFacets facets) { return new Property(flags, BString.make(def), facets); }

  protected static Property newProperty(int flags, int def, BFacets facets) { return new Property(flags, BInteger.make(def), facets); }

  protected static Property newProperty(int flags, boolean def, BFacets facets) { return new Property(flags, BBoolean.make(def), facets); }

  protected static Action newAction(int flags, BFacets facets) { return new Action(flags, null, facets); }

  protected static Action newAction(int flags, BValue parameterDefault, BFacets facets) { return new Action(flags, parameterDefault, facets); }

////////////////////////////////////////////////////////////////
// Slots and values
////////////////////////////////////////////////////////////////

  /** Each instance gets its own copy of every property default, on first use. */
  private synchronized void init()
  {
    if (slots != null) return;
    List<Slot> list = new CopyOnWriteArrayList<>();
    for (Slot s : getType().getSlots())
    {
      list.add(s);
      if (s instanceof Property)
      {
        BValue def = ((Property)s).defaultValue;
        BValue v = def instanceof BComplex ? def.newCopy(true) : def;
        values.put(s.name, v);
        adopt(v, s.name);
      }
    }
    slots = list;
  }

  private void adopt(BValue v, String name)
  {
    if (v instanceof BComplex)
    {
      ((BComplex)v).parent = this;
      ((BComplex)v).name = name;
    }
  }

  public Slot getSlot(String name)
  {
    init();
    for (Slot s : slots)
      if (s.name.equals(name)) return s;
    return null;
  }

  public Property[] getProperties()
  {
    init();
    List<Property> list = new ArrayList<>();
    for (Slot s : slots)
      if (s instanceof Property) list.add((Property)s);
    return list.toArray(new Property[0]);
  }

  public BValue get(Property p)
  {
    init();
    return get(p.name);
  }

  public BValue get(String name)
  {
    init();
    return values.get(name);
  }

  public void set(Property p, BValue v, Context cx)
  {
    init();
    if (!values.containsKey(p.name)) throw new BajaRuntimeException("No property " + p.name + " in " + getType());
    values.put(p.name, v);
    adopt(v, p.name);
    childSet(p, v);
    fireChanged(p, cx);
  }

  public int getInt(Property p) { return ((BInteger)get(p)).getInt(); }

  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }

  public String getString(Property p) { return ((BString)get(p)).getString(); }

  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }

  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }

  /** Adds a slot that the type does not declare. */
  void addSlot(String name, BValue v)
  {
    init();
    Property p = new Property(0, v, null);
    p.name = name;
    values.put(name, v);
    slots.add(p);
    adopt(v, name);
  }

  void childSet(Property p, BValue v) {}

  /** A change inside a struct is a change of the struct's property in the component above. */
  void fireChanged(Property p, Context cx)
  {
    if (parent != null) parent.fireChanged((Property)parent.getSlot(name), cx);
  }

  public BComplex getParent() { return parent; }

  public String getName() { return name; }

  /**
   * Gives the raw slot name; the host gives the unescaped name or a lexicon entry, so escaped
   * names show differently there.
   */
  public String getDisplayName(Context cx) { return name; }

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  /** Calls the public doName(arg) or doName() method of this object. */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    init();
    String m = "do" + Character.toUpperCase(action.name.charAt(0)) + action.name.substring(1);
    try
    {
      for (Method method : getClass().getMethods())
      {
        if (!method.getName().equals(m)) continue;
        Object r = method.getParameterCount() == 0 ? method.invoke(this) : method.invoke(this, arg);
        return r instanceof BValue ? (BValue)r : null;
      }
    }
    catch (InvocationTargetException e)
    {
      Throwable t = e.getCause();
      if (t instanceof RuntimeException) throw (RuntimeException)t;
      throw new BajaRuntimeException(t);
    }
    catch (IllegalAccessException e)
    {
      throw new BajaRuntimeException(e);
    }
    throw new BajaRuntimeException("No method " + m + " in " + getType());
  }

  public BValue getActionParameterDefault(Action action) { return action.parameterDefault; }

////////////////////////////////////////////////////////////////
// Copies
////////////////////////////////////////////////////////////////

  /** A new instance of the same class with the same values: simples shared, complexes copied. */
  public BValue newCopy(boolean exact)
  {
    BComplex copy = (BComplex)getType().getInstance();
    copy.init();
    for (Property p : getProperties())
    {
      BValue v = get(p);
      if (v instanceof BComplex) v = v.newCopy(exact);
      if (copy.values.containsKey(p.name))
      {
        copy.values.put(p.name, v);
        copy.adopt(v, p.name);
      }
      else
        copy.addSlot(p.name, v);
    }
    return copy;
  }

  public boolean equivalent(Object o)
  {
    if (o == null || o.getClass() != getClass()) return false;
    BComplex other = (BComplex)o;
    Property[] props = getProperties();
    if (props.length != other.getProperties().length) return false;
    for (Property p : props)
    {
      BValue a = get(p), b = other.get(p.name);
      if (a == null ? b != null : !a.equivalent(b)) return false;
    }
    return true;
  }

  private volatile List<Slot> slots;
  private final Map<String, BValue> values = new ConcurrentHashMap<>();
  private BComplex parent;
  private String name;
}
