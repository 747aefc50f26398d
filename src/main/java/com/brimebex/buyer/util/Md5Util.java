/*
 * Computes MD5 digests and renders them as uppercase hexadecimal text. String input becomes bytes,
 * digestWithAlgorithm hashes them with MessageDigest, and toHexString expands each byte into two
 * characters. Null or empty input gives null at either step.
 */
package com.brimebex.buyer.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    private static final char[] HEX_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static String md5(String data) {
        // getBytes here uses the platform default charset.
        return md5(data.getBytes());
    }

    public static String md5(byte[] data) {
        return toHexString(md5Digest(data));
    }

    public static byte[] md5Digest(byte[] data) {
        return digestWithAlgorithm(data, "MD5");
    }

    private static byte[] digestWithAlgorithm(byte[] data, String algorithm) {
        // A null or zero-length array gives null, as does an algorithm MessageDigest cannot find,
        // and toHexString then passes that null on.
        if (data != null) {
            if (data.length > 0) {
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                    messageDigest.update(data);
                    return messageDigest.digest();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String toHexString(byte[] b) {
        if (b == null) {
            return null;
        }
        int length = b.length;
        if (length <= 0) {
            return null;
        }
        // The output holds two characters per byte, so a 16-byte MD5 digest becomes 32 characters.
        char[] out = new char[(length << 1)];
        int i = 0;
        for (int byteIndex = 0; byteIndex < length; byteIndex++) {
            int lowDigitIndex = i + 1;
            // The high four bits give the first character and the low four bits the second, so
            // byte 0x3A becomes '3' then 'A'. The unsigned shift and the mask of 15 keep negative
            // bytes within 0 to 15.
            out[i] = HEX_DIGITS[(b[byteIndex] >>> 4) & 15];
            i = lowDigitIndex + 1;
            out[lowDigitIndex] = HEX_DIGITS[b[byteIndex] & 15];
        }
        return new String(out);
    }

    public static String md5WithCharset(String str, String charsetName) {
        String md5String = null;
        try {
            md5String = new String(str);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // A null or empty charsetName falls back to the default charset. An unknown name
            // throws, and the catch then returns the input text unhashed.
            if (charsetName == null || "".equals(charsetName)) {
                md5String = toHexString(md5.digest(md5String.getBytes()));
            } else {
                md5String = toHexString(md5.digest(md5String.getBytes(charsetName)));
            }
            return md5String;
        } catch (Exception e) {
            return md5String;
        }
    }

}
