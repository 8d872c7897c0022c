// Stand-in for the Monkey X runtime: language support.
package com.RenveRex.GMQ_I15;

import java.util.regex.Pattern;

public class bb_std_lang {
    public static final double D2R = Math.PI / 180.0;

    // Thrown by error(); the host ends the game with it (empty message: a normal end).
    public static class ThrowableString extends RuntimeException {
        public ThrowableString(String t_message) {
            super(t_message);
        }
    }

    public static int print(String t_text) {
        System.out.println(t_text);
        return 0;
    }

    public static int error(String t_message) {
        throw new ThrowableString(t_message);
    }

    public static int length(String[] t_array) {
        return t_array.length;
    }

    // A negative start counts from the end; the start is clamped to the string.
    public static String slice(String t_str, int t_from) {
        int t_n = t_str.length();
        if (t_from < 0) {
            t_from += t_n;
        }
        return t_str.substring(Math.max(0, Math.min(t_from, t_n)));
    }

    public static String[] split(String t_str, String t_separator) {
        return t_str.split(Pattern.quote(t_separator), -1);
    }
}
