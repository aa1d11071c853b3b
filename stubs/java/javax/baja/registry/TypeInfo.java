// Stand-in for the host's type registry entry.
package javax.baja.registry;

import javax.baja.sys.BObject;
import javax.baja.sys.Type;

public final class TypeInfo
{
  public TypeInfo(Type type) { this.type = type; }

  public Type getType() { return type; }

  public BObject getInstance() { return type.getInstance(); }

  public String toString() { return type.toString(); }

  private final Type type;
}
