// Stand-in for the host's root object type.
package javax.baja.sys;

public abstract class BObject
{
  public abstract Type getType();
}
