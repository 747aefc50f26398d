package com.brimebex.buyer.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Collects string helpers for emptiness checks, query strings, masking, separators, number
 * formatting and full-width conversion. parseQueryParams relies on extractQuery to cut out the
 * text after the question mark, and the other methods stand alone.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        // trim drops leading and trailing characters up to the space, so "  " counts as empty,
        // just as in isBlank.
        if (null == s || s.trim().length() <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isBlank(String input) {
        return input == null || "".equals(input.trim());
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }


    /**
     * 提取查询字符串中的参数部分
     * @param url
     * @return query string
     */
    private static String extractQuery(String url) {
        // Lowercasing the whole URL also lowercases every parameter name and value. With several
        // question marks the loop keeps only the last part, so "a?x=1?y=2" yields "y=2"; a URL
        // ending in "?" yields null because split drops the trailing empty token.
        url = url.trim().toLowerCase();
        String[] tokens = url.split("[?]");
        String qs = null;
        if (url.length() > 1 && tokens.length > 1) {
            for (int ix = 1; ix < tokens.length; ix++) {
                qs = tokens[ix];
            }
        }
        return qs;
    }

    /**
     * 解析查询字符串(query string)的参数
     * @param url
     * @return 返回请求参数
     */
    public static Map<String, Object> parseQueryParams(String url) {
        Map<String, Object> result = new HashMap<String, Object>();
        String qs = extractQuery(url);
        if (qs == null)
            return result;
        String[] params = qs.split("[&]");
        for (String param : params) {
            // Values are not URL-decoded; "c=2=3" maps c to "2", a bare "b" maps to an empty
            // string, and the empty piece between "&&" is skipped.
            String[] nameValue = param.split("[=]");
            if (nameValue.length > 1)
                result.put(nameValue[0], nameValue[1]);
            else if (!"".equals(nameValue[0])) {
                result.put(nameValue[0], "");
            }
        }
        return result;
    }

    /**
     * 构建查询字符串
     *
     * @param method "get" or "post"
     * @param parms 参数
     * @return 查询字符串
     */
    public static String buildQueryString(String method, HashMap<String, Object> parms) {
        String queryString = "";
        Set<String> set = parms.keySet();
        String compositeMark = "";
        if (method.equalsIgnoreCase("get")) {
            compositeMark = "?";
        }
        // Entries follow HashMap iteration order and values are not encoded; with "get" the result
        // starts with "?", with any other method it does not, and an empty map gives an empty
        // string.
        for (String key : set) {
            if (queryString.equals("")) {
                queryString += compositeMark + key + "=" + parms.get(key);
            } else {
                queryString += "&" + key + "=" + parms.get(key);
            }
        }
        return queryString;
    }

    /**
     * 用mark隐藏string中间部分
     *
     * @param offsetBefore
     * @param offsetAfter
     * @param string
     * @return
     */
    public static String maskString(int offsetBefore, int offsetAfter, String string, String mark) {
        String s = string;
        if (string != null) {
            int length = string.length();
            // Only strings longer than both kept ends are masked: (3, 4, "13812345678", "*") gives
            // "138****5678", while shorter strings and null come back unchanged.
            if(length>offsetBefore+offsetAfter) {

                String before = string.substring(0, offsetBefore);
                String after = string.substring(string.length() - offsetAfter, string.length());
                String temp = "";
                int n = string.length() - (offsetBefore + offsetAfter);

                for (int i = 0; i < n; i++) {
                    temp += mark;
                }
                s = before + temp + after;
            }
        }
        return s;
    }

    /**
     * 插入分隔符
     * @param string
     * @param offset
     * @param step
     * @param mask
     * @return
     */
    public static String insertSeparators(String string, int offset, int step, String mask) {
        StringBuffer sb = new StringBuffer(string);

        // Each earlier insertion shifts later positions by one, hence step + 1: "1234567890" with
        // offset 4, step 4 and " " becomes "1234 5678 90". The shift counts mask as one character.
        for (int i = 0; (step * i) + offset < string.length(); i++) {
            sb.insert(((step + 1) * i) + offset, mask);
        }

        return sb.toString();
    }

    /**
     * 格式化货币
     * @return
     */
    public static String formatCurrency(String currency) {
        if (isEmpty(currency)) {
            return currency;
        }
        // Non-numeric text throws NumberFormatException; the China locale adds the yuan sign,
        // grouping and two decimals.
        Double curNum = Double.parseDouble(currency);
        return NumberFormat.getCurrencyInstance(Locale.CHINA).format(curNum);
    }

    // 格式化千分位小数
    public static String formatThousands(String thousand) {
        if (!isEmpty(thousand)) {
            BigDecimal bd = new BigDecimal(Double.parseDouble(thousand));
            // Always two decimals with thousands grouping, so "1234.5" gives "1,234.50";
            // DecimalFormat rounds half-even.
            DecimalFormat df = new DecimalFormat(",##0.00");
            return df.format(bd);
        } else {
            return "";
        }
    }

    public static String toHalfWidth(String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the ideographic space; 65281 to 65374 are the full-width forms of ASCII 33
            // to 126, shifted down by 65248, so full-width A (65313) becomes 65.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    public static String formatCount(int count) {
        String countTemp;
        if (count < 1000) {
            countTemp = count + "";
        } else {
            // Counts of 1000 and up are shown in units of ten thousand with one decimal: 12345
            // gives "1.2万" and 1500 gives "0.2万".
            countTemp = Math.round((count / 10000f) * 10) / 10f + "万";
        }
        return countTemp;
    }
}
