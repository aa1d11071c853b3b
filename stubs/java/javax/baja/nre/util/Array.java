// Stand-in for the host's typed list: trim() gives an array of the class it was made with.
package javax.baja.nre.util;

import java.util.ArrayList;

public class Array<T>
{
  public Array(Class<T> type) { this.type = type; }

  public void add(T item) { items.add(item); }

  @SuppressWarnings("unchecked")
  public T[] trim()
  {
    return items.toArray((T[]) java.lang.reflect.Array.newInstance(type, items.size()));
  }

  private final Class<T> type;
  private final ArrayList<T> items = new ArrayList<T>();
}
