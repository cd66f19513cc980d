/*
 * Computes whole years between a birth date and the current time, rejecting birth dates later than
 * now with an IllegalArgumentException.
 */
package com.gallatix.smart.util;

import java.util.Calendar;
import java.util.Date;

/**
 * @Title: BirthToAgeUtil.java
 * @Description: 获得年龄
 */
public class BirthToAgeUtil {

    public static int getAge(Date _aChinaBirthDate) throws Exception {
        Calendar aCalendar = Calendar.getInstance();
        if (aCalendar.getTime().before(_aChinaBirthDate)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int appNowYear = aCalendar.get(Calendar.YEAR);
        int appNowMonthOfYear = aCalendar.get(Calendar.MONTH);
        int appNowDayOfMonth = aCalendar.get(Calendar.DAY_OF_MONTH);
        // The current fields must be read first, because the same Calendar is reused here for the
        // birth date.
        aCalendar.setTime(_aChinaBirthDate);
        int appBirthYear = aCalendar.get(aCalendar.YEAR);
        int appBirthMonthOfYear = aCalendar.get(aCalendar.MONTH);
        int appBirthDayOfMonth = aCalendar.get(aCalendar.DAY_OF_MONTH);
        int appAge = appNowYear - appBirthYear;
        // Subtracts one from the year difference when this year's birthday is still ahead: a birth
        // on day 15 of the current month, checked on day 10, gives one less.
        if (appNowMonthOfYear > appBirthMonthOfYear) {

        } else if (appNowMonthOfYear == appBirthMonthOfYear) {
            if (appNowDayOfMonth < appBirthDayOfMonth) {
                appAge--;
            }
        } else {
            appAge--;
        }
        return appAge;

    }


}
