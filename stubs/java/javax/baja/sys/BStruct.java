// Stand-in for the host's struct: a complex value with only the slots its type declares.
package javax.baja.sys;

public abstract class BStruct
  extends BComplex
{
}
