// Stand-in for the host's clock: ticks are monotonic milliseconds.
package javax.baja.sys;

public final class Clock
{
  public static long ticks() { return System.nanoTime() / 1000000L; }
}
