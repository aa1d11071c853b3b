// Stand-in for the host's facets: an immutable map of names to values.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BFacets
  extends BSimple
{
  public static final String MIN = "min";
  public static final String MAX = "max";
  public static final String SHOW_MILLISECONDS = "showMilliseconds";
  public static final BFacets NULL = new BFacets(new LinkedHashMap<>());

  public static BFacets make(String name, BObject value) { return make(NULL, name, value); }

  public static BFacets make(String n1, BObject v1, String n2, BObject v2) { return make(make(n1, v1), n2, v2); }

  public static BFacets make(BFacets base, String name, BObject value)
  {
    Map<String, BObject> map = new LinkedHashMap<>(base.map);
    map.put(name, value);
    return new BFacets(map);
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public static BFacets make(Map map) { return new BFacets(new LinkedHashMap<String, BObject>(map)); }

  public static BFacets makeInt(int min, int max) { return make(MIN, BInteger.make(min), MAX, BInteger.make(max)); }

  /**
   * Ignores units; the host's version also adds a units facet.
   */
  public static BFacets makeInt(Object units, int min, int max) { return makeInt(min, max); }

  private BFacets(Map<String, BObject> map) { this.map = map; }

  public BObject get(String name) { return map.get(name); }

  public boolean equals(Object o) { return o instanceof BFacets && ((BFacets)o).map.equals(map); }

  public int hashCode() { return map.hashCode(); }

  public String toString() { return map.toString(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFacets.class);

  private final Map<String, BObject> map;
}
