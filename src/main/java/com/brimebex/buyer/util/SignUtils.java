package com.brimebex.buyer.util;

import java.util.Map;
import java.util.SortedMap;

/**
 * 请求参数签名
 */
public class SignUtils {

    /**
     * Joins the sorted parameters as key=value pairs with '&', leaving out null and empty values,
     * and returns the uppercase MD5 of that text in the given charset. For example {a=1, b=, c=x}
     * signs "a=1&c=x".
     */
    public static String sign(String characterEncoding, SortedMap<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // 空值不参与签名
            if (value == null || "".equals(value.toString())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(value);
        }
        return Md5Util.md5WithCharset(sb.toString(), characterEncoding);
    }
}
