package com.brimebex.buyer.util;

/**
 * 字符检测与输入校验工具类
 */

public class ValidationUtils {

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

    /**
     * 6 to 20 characters, each a digit, a letter or one of the symbols above; no spaces.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20 && password.matches(ALL_CHARS);
    }

    /**
     * 11-digit mainland mobile number starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * A mobile number, or a landline such as 010-12345678, 0755 1234567 or 12345678 with an
     * optional extension (-123).
     */
    public static boolean isValidTelephone(String phone) {
        return isValidPhone(phone) || (phone != null && phone.matches("(0\\d{2,3}[- ]?)?\\d{7,8}(-\\d{1,6})?"));
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
    }

    /**
     * 纳税人识别号: 15, 17, 18 or 20 letters and digits.
     */
    public static boolean isValidTaxNumber(String number) {
        return number != null && number.matches("[0-9A-Za-z]{15}|[0-9A-Za-z]{17,18}|[0-9A-Za-z]{20}");
    }

    /**
     * 统一社会信用代码 (18) or the older registration number (15): letters and digits only.
     */
    public static boolean isLicenseCode(String code) {
        return code != null && code.matches("[0-9A-Za-z]{15}|[0-9A-Za-z]{18}");
    }

    /**
     * Null, empty or only whitespace.
     */
    public static boolean isInvalid(String text) {
        return text == null || text.trim().length() == 0;
    }
}
