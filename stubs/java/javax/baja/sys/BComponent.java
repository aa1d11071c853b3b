// Stand-in for the host's component: dynamic children, flags, actions and the start/stop lifecycle.
package javax.baja.sys;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.space.BComponentSpace;
import javax.baja.spy.SpyWriter;

public abstract class BComponent
  extends BComplex
{
////////////////////////////////////////////////////////////////
// Children
////////////////////////////////////////////////////////////////

  /** Adds a dynamic child; a component child of a running component is started. */
  public Property add(String name, BValue value)
  {
    if (value instanceof BComponent && !((BComponent)value).isParentLegal(this))
      throw new BajaRuntimeException(value.getType() + " cannot go under " + getType());
    if (name == null) name = value.getType().getTypeName() + (getProperties().length + 1);
    if (getSlot(name) != null) throw new BajaRuntimeException("Duplicate name " + name);
    addSlot(name, value);
    if (running && value instanceof BComponent) ((BComponent)value).start();
    return (Property)getSlot(name);
  }

  public boolean isParentLegal(BComponent parent) { return true; }

  /** The property values and added children that are of the class, in order, as a typed array. */
  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    List<Object> list = new ArrayList<>();
    for (Property p : getProperties())
    {
      BValue v = get(p);
      if (cls.isInstance(v)) list.add(v);
    }
    return list.toArray((T[])Array.newInstance(cls, list.size()));
  }

  void childSet(Property p, BValue v)
  {
    if (running && v instanceof BComponent) ((BComponent)v).start();
  }

////////////////////////////////////////////////////////////////
// Flags
////////////////////////////////////////////////////////////////

  public int getFlags(Slot slot)
  {
    Integer f = flags.get(slot.name);
    return f != null ? f : slot.flags;
  }

  public void setFlags(Slot slot, int f) { flags.put(slot.name, f); }

////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////

  public final void start()
  {
    if (running) return;
    running = true;
    try
    {
      started();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if (startsChildren())
      for (BComponent kid : getChildren(BComponent.class)) kid.start();
  }

  public final void stop()
  {
    if (!running) return;
    for (BComponent kid : getChildren(BComponent.class)) kid.stop();
    try
    {
      stopped();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    running = false;
  }

  /** False keeps start from starting the children. */
  protected boolean startsChildren() { return true; }

  public void started() throws Exception {}

  public void stopped() throws Exception {}

  public boolean isRunning() { return running; }

  public void changed(Property property, Context context) {}

  void fireChanged(Property p, Context cx)
  {
    if (running) changed(p, cx);
  }

////////////////////////////////////////////////////////////////
// Space
////////////////////////////////////////////////////////////////

  /** The station space of the root above this component, or null when it is in none. */
  public BComponentSpace getComponentSpace()
  {
    BComplex c = this;
    while (c.getParent() != null) c = c.getParent();
    return c instanceof BComponent ? ((BComponent)c).space : null;
  }

  /** Called by a space for its root. */
  public void setComponentSpace(BComponentSpace space) { this.space = space; }

  public void lease(int depth) {}

  public void lease(int depth, int timeout) {}

  /**
   * Running counts as subscribed here; in the host a component is subscribed only while something
   * subscribes to it.
   */
  public boolean isSubscribed() { return running; }

  public void spy(SpyWriter out) throws Exception
  {
    out.startTable(true);
    out.trTitle(getType().toString(), 2);
    for (Property p : getProperties())
      if (!(get(p) instanceof BComplex)) out.tr(p.getName(), String.valueOf(get(p)));
    out.endTable();
  }

  private final Map<String, Integer> flags = new ConcurrentHashMap<>();
  private volatile boolean running;
  private BComponentSpace space;
}
