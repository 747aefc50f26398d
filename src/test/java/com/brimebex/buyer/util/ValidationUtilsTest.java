package com.brimebex.buyer.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The password-strength rule behind the change-password screen. */
public class ValidationUtilsTest {

    @Test
    public void classifiesOneTwoOrThreeKindsOfCharacters() {
        assertEquals(0, ValidationUtils.classifyCharset("123456"));
        assertEquals(0, ValidationUtils.classifyCharset("abcdef"));
        assertEquals(1, ValidationUtils.classifyCharset("abc123"));
        assertEquals(1, ValidationUtils.classifyCharset("123!@#"));
        assertEquals(2, ValidationUtils.classifyCharset("abc123!"));
        assertEquals(1, ValidationUtils.classifyCharset("abc 123!"));
    }
}
