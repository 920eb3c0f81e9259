// Stand-in for the app runtime's value conversions and dimension parsing.
package com.solvavo.api.util;

public class CommonUtil {

    /** A point coordinate: a number in px, a bare number, or a percentage. */
    public static final String ВВВ04120412В04120412 = "-?\\d+(\\.\\d+)?(px|%)?";

    /** The value as kind 0 Boolean, 1 Double or 2 String; null when it is not of that kind. */
    public static Object ѡ0461ѡѡ0461ѡѡѡ(Object value, int kind) {
        Class<?> type = kind == 0 ? Boolean.class : kind == 1 ? Double.class : String.class;
        return type.isInstance(value) ? value : null;
    }

    /** Whether the value matches the format, a regular expression. */
    public static boolean ѡ0461ѡ0461ѡ0461ѡѡ(String value, String format) {
        return value.matches(format);
    }

    /** The pixels of a dimension; a percentage is taken of the reference. */
    public static int parseDimension(String value, int reference) {
        if (value.endsWith("%")) {
            return (int) (Double.parseDouble(value.substring(0, value.length() - 1)) * reference / 100);
        }
        return (int) Double.parseDouble(value.replace("px", ""));
    }
}
