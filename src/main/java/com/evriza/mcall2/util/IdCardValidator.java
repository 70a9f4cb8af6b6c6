/*
 * Validates identity numbers by length: 15 characters must be all digits with the birth date read
 * as 19 plus six digits, and 18 must be 17 digits and a digit or X, with an eight-digit birth date
 * and a weighted check character.
 */
package com.evriza.mcall2.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland identity card number: 18 characters with a valid birth date and check
 * character, or the older 15 digits with a valid birth date.
 */
public class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        // Trimming and upper-casing let a lower-case x and surrounding spaces pass.
        idcard = idcard.trim().toUpperCase(Locale.ROOT);
        if (idcard.length() == 15) {
            return idcard.matches("\\d{15}") && isDate("19" + idcard.substring(6, 12));
        }
        if (idcard.length() != 18 || !idcard.matches("\\d{17}[\\dX]") || !isDate(idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The sum of each digit times its weight, taken mod 11, picks the expected last character:
        // a sum of 150 leaves 7 and requires '5'.
        return CHECK_CODES[sum % 11] == idcard.charAt(17);
    }

    private boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Strict parsing rejects days such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Dates after now fail; a birth date of today still passes.
            return date != null && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
