/*
 * Holds a single public static text field that any code in the process can read or write.
 */
package com.pelsatix.dream11premium.util;

public final class Strings {
    public static String text;
}
