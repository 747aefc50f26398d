/*
 * Multiplies two doubles by turning each exact binary value into a BigDecimal and rounding the
 * product back to a double.
 */
package com.brimebex.buyer.util;

import java.math.BigDecimal;

public class MathUtil {

    public static double multiply(double value1, double value2) {
        BigDecimal a = new BigDecimal(Double.valueOf(value1));
        BigDecimal b = new BigDecimal(Double.valueOf(value2));
        return a.multiply(b).doubleValue();
    }

}
