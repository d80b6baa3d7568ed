package ZendeLia;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * Converts spreadsheet date serials (days, with the time of day as the fraction) to dates.
 */
public class DateConverter {
   /**
    * The date of a serial in the 1900 system, or in the 1904 system when use1904 is set, in the
    * default time zone; null for a serial before the system's start or after the year 9999.
    */
   public static Date toDate(double serial, boolean use1904) {
      // The 1900 system counts a 29 February 1900 that never was, so serials from 61 on start a
      // day earlier.
      LocalDateTime base = use1904 ? LocalDateTime.of(1904, 1, 1, 0, 0)
            : LocalDateTime.of(1899, 12, serial < 61 ? 31 : 30, 0, 0);
      if (serial < 0 || serial > 3000000)
         return null;
      LocalDateTime date = base.plus(Math.round(serial * 86400000), ChronoUnit.MILLIS);
      if (date.getYear() > 9999)
         return null;
      return Date.from(date.atZone(ZoneId.systemDefault()).toInstant());
   }
}
