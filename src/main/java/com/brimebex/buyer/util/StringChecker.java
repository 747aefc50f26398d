package com.brimebex.buyer.util;

/**
 * 字符检测工具类
 */

public class StringChecker {

    private static String DIGITS = "\\d*";
    private static String LETTERS = "[a-zA-Z]+";
    private static String SYMBOLS = "[\\~\\`\\!@#\\$\\%\\^&\\*\\(\\)\\_\\-\\+=\\|\\\\\\}\\]\\{\\[\\:\\;\\\"\\'\\?\\/\\>\\.\\<]+";

    private static String WORD_CHARS = "[a-zA-Z0-9_]+";
    private static String DIGITS_SYMBOLS = "[0-9\\~\\`\\!@#\\$\\%\\^&\\*\\(\\)\\_\\-\\+=\\|\\\\\\}\\]\\{\\[\\:\\;\\\"\\'\\?\\/\\>\\.\\<_]+";
    private static String LETTERS_SYMBOLS = "[a-zA-Z\\~\\`\\!@#\\$\\%\\^&\\*\\(\\)\\_\\-\\+=\\|\\\\\\}\\]\\{\\[\\:\\;\\\"\\'\\?\\/\\>\\.\\<_]+";

    private static String ALL_CHARS = "[0-9a-zA-Z\\~\\`\\!@#\\$\\%\\^&\\*\\(\\)\\_\\-\\+=\\|\\\\\\}\\]\\{\\[\\:\\;\\\"\\'\\?\\/\\>\\.\\<_]+";

    /**
     * @return 0：只含数字、字母或符号中的一类；2：数字、字母和符号混合；其余情况为 1
     */
    public static int classifyCharset(String text) {
        // Order matters: single-class checks run first and two-class checks next. For example,
        // "abc" gives 0, "abc123" gives 1 and "abc123!" gives 2. Any other character, such as a
        // space, gives 1.
        if (text.matches(DIGITS) || text.matches(LETTERS) || text.matches(SYMBOLS)) {
            return 0;
        } else if (text.matches(WORD_CHARS) || text.matches(LETTERS_SYMBOLS) || text.matches(DIGITS_SYMBOLS)) {
            return 1;
        } else if (text.matches(ALL_CHARS)) {
            return 2;
        }
        return 1;
    }
}
