// Stand-in for the host's slot flags.
package javax.baja.sys;

public final class Flags
{
  public static final int READONLY = 1;
  public static final int SUMMARY = 2;
  public static final int HIDDEN = 4;
  public static final int ASYNC = 16;
}
