// Stand-in for the host's immutable value type: copies share the instance.
package javax.baja.sys;

public abstract class BSimple
  extends BValue
{
}
