// Stand-in for the host's int-keyed map: its iterator's next() gives null when none is left.
package javax.baja.nre.util;

import java.util.LinkedHashMap;

public class IntHashMap
{
  public IntHashMap(int capacity) { map = new LinkedHashMap<Integer, Object>(capacity); }

  public Object put(int key, Object value) { return map.put(key, value); }

  public Object get(int key) { return map.get(key); }

  /** Walks the values in the order they were first put. */
  public Iterator iterator() { return new Iterator(); }

  public class Iterator
  {
    public boolean hasNext() { return values.hasNext(); }

    /** The next value, or null when there is none. */
    public Object next() { return values.hasNext() ? values.next() : null; }

    private final java.util.Iterator<Object> values = map.values().iterator();
  }

  private final LinkedHashMap<Integer, Object> map;
}
