// Stand-in for the host's call context.
package javax.baja.sys;

public interface Context
{
  Context decoding = new Context() {};
}
