// Stand-in for PersianCalendar of the persiandatepicker library (ir.hamsaa), which no registry serves; only what the forms call.
package ir.hamsaa.persiandatepicker.util;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

import java.util.Locale;

public class PersianCalendar {

    // Today in the Solar Hijri calendar, worked out by Android's own ICU.
    Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

    public PersianCalendar() {
        // The time is read here, not inside ICU: under Robolectric ICU reads the paused test clock
        // (1970), while this reads the wall clock as a device does.
        calendar.setTimeInMillis(System.currentTimeMillis());
    }

    /**
     * Today's Solar Hijri date as "yyyy/MM/dd", e.g. 2025-07-31 gives "1404/05/09".
     */
    public String getPersianShortDate() {
        return String.format(Locale.US, "%04d/%02d/%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
