package com.brimebex.buyer.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The password-strength rule behind the change-password screen. */
public class StringCheckerTest {

    @Test
    public void classifiesOneTwoOrThreeKindsOfCharacters() {
        assertEquals(0, StringChecker.classifyCharset("123456"));
        assertEquals(0, StringChecker.classifyCharset("abcdef"));
        assertEquals(1, StringChecker.classifyCharset("abc123"));
        assertEquals(1, StringChecker.classifyCharset("123!@#"));
        assertEquals(2, StringChecker.classifyCharset("abc123!"));
        assertEquals(1, StringChecker.classifyCharset("abc 123!"));
    }
}
