/*
 * Formats a numeric mode with ModeFormatter, then tests expr against that text with
 * PatternMatcher.
 */
package app.net;

import matching.ModeFormatter;
import matching.PatternMatcher;

public class KeyMatcher {

    /**
     * 判断 expr 是否与 mode 转换后的值匹配
     */
    public static boolean matches(long mode, String expr) {
        return  PatternMatcher.matches(ModeFormatter.format(mode), expr);
    }

}
