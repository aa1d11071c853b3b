// Stand-in for the host's password value.
package javax.baja.security;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPassword
  extends BSimple
{
  public static BPassword make(String s) { return new BPassword(s); }

  private BPassword(String s) { this.s = s; }

  public String getString() { return s; }

  public boolean equals(Object o) { return o instanceof BPassword && ((BPassword)o).s.equals(s); }

  public int hashCode() { return s.hashCode(); }

  public String toString() { return "****"; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPassword.class);

  private final String s;
}
