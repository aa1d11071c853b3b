// Stand-in for the host's time formatting: YYYY MM DD HH mm ss become the zero-padded fields of
// the time in its own zone.
package com.tridium.util;

import java.time.ZonedDateTime;

import javax.baja.sys.BAbsTime;

public final class TimeFormat
{
  public static String format(BAbsTime time, String pattern)
  {
    ZonedDateTime t = time.getDateTime();
    return pattern.replace("YYYY", String.format("%04d", t.getYear()))
      .replace("MM", String.format("%02d", t.getMonthValue()))
      .replace("DD", String.format("%02d", t.getDayOfMonth()))
      .replace("HH", String.format("%02d", t.getHour()))
      .replace("mm", String.format("%02d", t.getMinute()))
      .replace("ss", String.format("%02d", t.getSecond()));
  }
}
