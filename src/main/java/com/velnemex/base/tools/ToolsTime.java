/*
 * Returns true when the instant falls on the current calendar day in the default time zone. Both
 * the year and the day of the year must match, so the same date last year gives false.
 */
package com.velnemex.base.tools;

import java.util.Calendar;

public class ToolsTime {

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
