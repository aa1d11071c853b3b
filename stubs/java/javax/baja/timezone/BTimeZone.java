// Stand-in for the host's time zone.
package javax.baja.timezone;

import java.time.ZoneId;
import java.time.ZoneOffset;

public final class BTimeZone
{
  public static final BTimeZone UTC = new BTimeZone(ZoneOffset.UTC);

  private BTimeZone(ZoneId zone) { this.zone = zone; }

  public ZoneId getZoneId() { return zone; }

  private final ZoneId zone;
}
