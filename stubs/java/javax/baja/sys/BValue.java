// Stand-in for the host's value type: anything a slot can hold.
package javax.baja.sys;

public abstract class BValue
  extends BObject
{
  public BValue newCopy(boolean exact) { return this; }

  public BValue newCopy() { return newCopy(false); }

  public boolean equivalent(Object o) { return equals(o); }
}
