package com.brimebex.buyer.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Accepts unsigned decimals with at most two digits after the point and a value no larger than
 * maxValue.
 */
public class DecimalInputFilter extends DigitsKeyListener {

    //小数点后的位数
    private int decimalDigits = 2;
    //设置输入如果超过最大值不能输入
    private static double maxValue = Integer.MAX_VALUE;

    public DecimalInputFilter() {
        super(false,true);
    }

    /**
     * maxValue is static, so this constructor changes the limit for every instance, including ones
     * created earlier.
     */
    public DecimalInputFilter(double v){
        super(false,true);
        maxValue = v;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,int dstart, int dend){
        CharSequence parent = super.filter(source, start, end, dest, dstart, dend);
        // Continue with the text the digit listener produced whenever it rewrote the input.
        if (parent != null) {
            source = parent;
            start = 0;
            end = parent.length();
        }
        int length = end - start;
        if (length == 0) {
            return source;
        }
        if (source.toString().equals(".") && dstart == 0) {
            // A point typed at the start becomes "0.".
            return "0.";
        }
        // After a lone "0", only a point may follow: "0" plus "5" is rejected, while "0" plus "."
        // gives "0.".
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }
        // No leading zero may go in front of existing text.
        if (source.toString().equals("0") && dstart == 0 && dest.toString().length() > 0) {
            return "";
        }
        int dlen = dest.length();
        //判断原字符串是否已经存在小数点  
        for (int i=0; i<dstart; i++){
            if (dest.charAt(i) == '.'){
                // Counts every character after the existing point, less the replaced ones, plus the
                // new ones: "1.2" plus "3" makes 2 and passes, while "1.23" plus "4" makes 3 and is
                // rejected. This return skips the maxValue check.
                return (dlen-(i+1) - (dend-dstart) + length > decimalDigits) ? "" : new SpannableStringBuilder(source, start, end);
            }
        }
        for (int i=start; i < end; i++){
            if (source.charAt(i) == '.') {
                // Digits after the new point: those in the source past it plus those in dest after
                // the replaced range.
                int f = (dlen-dend) + (end - (i+1));
                if (f > decimalDigits) {
                    return "";
                }
                break;
            }
        }
        // Checks the text the edit would produce. When the value is too
        // large, the replaced text is returned, so the edit has no effect.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dlen);
        if (Double.parseDouble(result) > maxValue) {
            return dest.subSequence(dstart, dend);
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
