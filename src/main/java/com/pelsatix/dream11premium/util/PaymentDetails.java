/*
 * Holds process-wide static payment values and a blank check for strings.
 */
package com.pelsatix.dream11premium.util;

public final class PaymentDetails {
    public static String paytmNumber;
    public static String planAmount;

    public static boolean isEmpty(String string) {
        // Only length zero counts as empty, so callers trim first; a null argument throws
        // NullPointerException.
        return string.length() == 0;
    }
}
