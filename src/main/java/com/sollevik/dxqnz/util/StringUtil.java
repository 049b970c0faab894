/*
 * isEmpty treats null and whitespace-only text as empty. toInt trims and parses, so " 42 " gives
 * 42, while any failure, including null or "12a", gives 0.
 */
package com.sollevik.dxqnz.util;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
