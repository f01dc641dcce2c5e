/*
 * Converts a duration such as 1h30m into milliseconds by adding up each number-and-unit pair (s,
 * m, h or d), so 1h30m gives 3600000 + 30 × 60000 = 5400000.
 */
package me.velvorio.main;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static long convertFromFormattedTime(String time) {
        long[] unitMillis = {1000, 60000, 3600000, 86400000};
        long millis = 0;
        Matcher part = Pattern.compile("(\\d+)([smhd])").matcher(time);
        while (part.find())
            millis += Long.parseLong(part.group(1)) * unitMillis["smhd".indexOf(part.group(2))];
        return millis;
    }
}
