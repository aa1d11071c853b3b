// Stand-in for the host's checked exception.
package javax.baja.sys;

public class BajaException
  extends Exception
{
  public BajaException(String msg) { super(msg); }
}
