// Stand-in for the host's absolute time: milliseconds since 1970 UTC and a time zone for its fields.
package javax.baja.sys;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import javax.baja.timezone.BTimeZone;

public final class BAbsTime
  extends BSimple
{
  public static final BAbsTime NULL = new BAbsTime(0, ZoneId.systemDefault());

  public static BAbsTime make(long millis) { return new BAbsTime(millis, ZoneId.systemDefault()); }

  public static BAbsTime make(BAbsTime time, BTimeZone zone) { return new BAbsTime(time.millis, zone.getZoneId()); }

  public static BAbsTime now() { return make(System.currentTimeMillis()); }

  private BAbsTime(long millis, ZoneId zone)
  {
    this.millis = millis;
    this.zone = zone;
  }

  public long getMillis() { return millis; }

  public boolean timeEquals(BAbsTime t) { return t.millis == millis; }

  public BAbsTime subtract(BRelTime t) { return new BAbsTime(millis - t.getMillis(), zone); }

  /** The date and time fields in this time's zone. */
  public ZonedDateTime getDateTime() { return Instant.ofEpochMilli(millis).atZone(zone); }

  public int getSecond() { return getDateTime().getSecond(); }

  public boolean equals(Object o) { return o instanceof BAbsTime && ((BAbsTime)o).millis == millis; }

  public int hashCode() { return Long.hashCode(millis); }

  /**
   * Always UTC here, ending in Z; the host's text carries this time's zone offset.
   */
  public String toString() { return Instant.ofEpochMilli(millis).toString(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbsTime.class);

  private final long millis;
  private final ZoneId zone;
}
