// Stand-in for the host's status: ok, down or fault, with named facets.
package javax.baja.status;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BStatus
  extends BSimple
{
  /**
   * Three exclusive states stand in for the host's combinable status bits, such as stale, disabled
   * and overridden.
   */
  public static final BStatus ok = new BStatus("ok", BFacets.NULL);
  public static final BStatus down = new BStatus("down", BFacets.NULL);
  public static final BStatus fault = new BStatus("fault", BFacets.NULL);

  public static BStatus make(BStatus status, String key, boolean value)
  {
    return new BStatus(status.state, BFacets.make(status.facets, key, BBoolean.make(value)));
  }

  private BStatus(String state, BFacets facets)
  {
    this.state = state;
    this.facets = facets;
  }

  public boolean isOk() { return state.equals("ok"); }

  public boolean equals(Object o) { return o instanceof BStatus && ((BStatus)o).state.equals(state) && ((BStatus)o).facets.equals(facets); }

  public int hashCode() { return state.hashCode(); }

  public String toString() { return facets.equals(BFacets.NULL) ? state : state + " " + facets; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatus.class);

  private final String state;
  private final BFacets facets;
}
