/*
 * Calls BasePresenter.signParams through a subclass and checks the map it returns against a
 * signature recomputed by hand. The caller's map must gain no sign, empty and null values stay in
 * the output, device is overwritten with Build.MODEL and platSys is added. The expected sign is
 * the uppercase MD5 of all non-empty parameters, sorted by key and joined as key=value with "&",
 * including the configured common fields and the generated timestamp.
 */
package com.brimebex.buyer.http;

import android.os.Build;

import com.brimebex.buyer.common.base.presenter.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The signed parameters every presenter sends (BasePresenter.signParams over util.SignUtils). */
@RunWith(RobolectricTestRunner.class)
public class SignParamsTest {

    @Test
    public void signsTheSortedNonEmptyParametersWithTheCommonFields() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 2);
        params.put("keyword", "律师");
        // Kept in the output map but left out of the signed text, as is the null below.
        params.put("remark", "");
        params.put("coupon", null);
        // The caller's value must be replaced, so the signed text uses Build.MODEL.
        params.put("device", "set by the caller");

        HashMap<String, Object> sent = new Presenter().sign(params);

        // The sign is added to the returned map only, so the caller's map does not contain it.
        assertFalse("the caller's map is left alone", params.containsKey("sign"));
        assertEquals("", sent.get("remark"));
        assertNull(sent.get("coupon"));
        assertEquals(Build.MODEL, sent.get("device"));
        assertEquals("Android " + Build.VERSION.RELEASE, sent.get("platSys"));
        // appConfig.properties: appVersion, apiVersion, appKey.
        String text = "apiVersion=1.0&appKey=buyer-android&appVersion=1.0&device=" + Build.MODEL
                + "&keyword=律师&page=2&platSys=Android " + Build.VERSION.RELEASE + "&timestamp=" + sent.get("timestamp");
        // The timestamp is read back from the output since signParams generates it; keys run
        // alphabetically, from apiVersion to timestamp.
        assertEquals(md5(text), sent.get("sign"));
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // The signum 1 keeps the digest positive, and %032X pads it to 32 uppercase hex digits, so
        // leading zero bytes are not lost.
        return String.format("%032X", new BigInteger(1, d));
    }

    /** signParams is the presenters' own (protected) helper. */
    private static class Presenter extends BasePresenter {
        /**
         * signParams is protected, so this subclass exposes it to the test.
         */
        HashMap<String, Object> sign(Map<String, Object> params) {
            return signParams(params);
        }
    }
}
