// Stand-in for the host's integer value.
package javax.baja.sys;

public final class BInteger
  extends BSimple
{
  public static BInteger make(int i) { return new BInteger(i); }

  private BInteger(int i) { this.i = i; }

  public int getInt() { return i; }

  public boolean equals(Object o) { return o instanceof BInteger && ((BInteger)o).i == i; }

  public int hashCode() { return i; }

  public String toString() { return Integer.toString(i); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInteger.class);

  private final int i;
}
