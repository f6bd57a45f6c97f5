/*
 * Checks whether a card expiry month and year fall in the current month or later and no more than
 * twenty years ahead, comparing two-digit years against a Calendar. The static isValid uses one
 * shared instance whose Calendar holds the time from when the class was loaded; the protected
 * constructor lets a fixed Calendar be supplied instead.
 */
package com.braintreepayments.cardform.expiry;

import android.text.TextUtils;

import java.util.Calendar;

public class ExpiryDateValidator {

    private static final int maxYearsAhead = 20;
    private static final ExpiryDateValidator INSTANCE = new ExpiryDateValidator(Calendar.getInstance());

    private final Calendar calendar;

    protected ExpiryDateValidator(Calendar calendar) {
        this.calendar = calendar;
    }

    public static boolean isValid(String month, String year) {
        return INSTANCE.checkDate(month, year);
    }

    protected boolean checkDate(String month, String year) {
        boolean dateValid = false;

        if (!TextUtils.isEmpty(month) && !TextUtils.isEmpty(year) && TextUtils.isDigitsOnly(month) &&
                TextUtils.isDigitsOnly(year)) {

            int monthInt = Integer.parseInt(month);

            if (monthInt >= 1 && monthInt <= 12) {
                int currentYear = getCurrentYear();

                int length = year.length();
                int yearInt;
                if (length == 2) {
                    yearInt = Integer.parseInt(year);
                } else if (length == 4) {
                    // A four-digit year keeps only its last two digits, so 2031 becomes 31 and the
                    // century is ignored.
                    yearInt = Integer.parseInt(year.substring(2));
                } else {
                    // Years of any other length, such as three or five digits, are rejected.
                    return dateValid;
                }

                // a two-digit year below the current one counts as the next century
                if ((yearInt != currentYear || monthInt >= getCurrentMonth()) &&
                        (yearInt >= currentYear || yearInt + 100 - currentYear <= maxYearsAhead) &&
                        yearInt <= currentYear + maxYearsAhead) {
                    // Example with a current year of 95: year 05 passes because 5 + 100 - 95 = 10
                    // is within 20, year 96 passes, and year 94 fails. In month 6 of year 95,
                    // months 1 to 5 of that year fail.
                    dateValid = true;
                }
            }
        }
        return dateValid;
    }

    private int getCurrentMonth() {
        // Calendar.MONTH is zero-based, so adding 1 maps it to 1–12, the same range as the input.
        return calendar.get(Calendar.MONTH) + 1;
    }

    private int getCurrentYear() {
        // Only the last two digits are kept, to match the shortened input year.
        return calendar.get(Calendar.YEAR) % 100;
    }
}
