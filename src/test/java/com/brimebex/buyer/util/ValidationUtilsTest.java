/*
 * Plain JUnit cases, with no Android runtime, that fix the limits of each ValidationUtils rule by
 * placing inputs just inside and just outside them. Each assertion stands alone, because the
 * methods are called statically with literal strings.
 */
package com.brimebex.buyer.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input rules behind the login, register, account and invoice forms. */
public class ValidationUtilsTest {

    @Test
    public void classifiesOneTwoOrThreeKindsOfCharacters() {
        // A single kind of character gives 0, two kinds give 1 and three give 2.
        assertEquals(0, ValidationUtils.classifyCharset("123456"));
        assertEquals(0, ValidationUtils.classifyCharset("abcdef"));
        assertEquals(1, ValidationUtils.classifyCharset("abc123"));
        assertEquals(1, ValidationUtils.classifyCharset("123!@#"));
        assertEquals(2, ValidationUtils.classifyCharset("abc123!"));
        // With a space added, letters, digits and symbols together give 1, not 2.
        assertEquals(1, ValidationUtils.classifyCharset("abc 123!"));
    }

    @Test
    public void mobileIsElevenDigitsStartingWithOne() {
        assertTrue(ValidationUtils.isValidPhone("13800138000"));
        // Ten and twelve digits are rejected, as are a leading 2 and a trailing letter.
        assertFalse(ValidationUtils.isValidPhone("1380013800"));
        assertFalse(ValidationUtils.isValidPhone("138001380001"));
        assertFalse(ValidationUtils.isValidPhone("23800138000"));
        assertFalse(ValidationUtils.isValidPhone("1380013800a"));
        assertFalse(ValidationUtils.isValidPhone(null));
        // an invoice or withdraw form also takes a landline
        assertTrue(ValidationUtils.isValidTelephone("010-12345678"));
        assertTrue(ValidationUtils.isValidTelephone("0755 1234567-123"));
        assertTrue(ValidationUtils.isValidTelephone("13800138000"));
        assertFalse(ValidationUtils.isValidTelephone("12345"));
    }

    @Test
    public void passwordIsSixToTwentyLettersDigitsOrSymbolsWithoutSpaces() {
        assertTrue(ValidationUtils.isValidPassword("abc123"));
        assertTrue(ValidationUtils.isValidPassword("Abc!@#123"));
        // Exactly twenty characters pass, and the twenty-one-character case further down fails.
        assertTrue(ValidationUtils.isValidPassword("a1234567890123456789"));
        assertFalse(ValidationUtils.isValidPassword("abc12"));
        assertFalse(ValidationUtils.isValidPassword("a12345678901234567890"));
        assertFalse(ValidationUtils.isValidPassword("abc 123"));
        // Chinese characters are rejected even when the length is within range.
        assertFalse(ValidationUtils.isValidPassword("密码abc123"));
        assertFalse(ValidationUtils.isValidPassword(null));
    }

    @Test
    public void emailNeedsOneAtAndADottedDomain() {
        assertTrue(ValidationUtils.isEmail("a.b+c@mail.example.com"));
        assertTrue(ValidationUtils.isEmail("user_1@example.cn"));
        // A domain without a dot fails, as do a doubled @, a space and an empty local part.
        assertFalse(ValidationUtils.isEmail("user@example"));
        assertFalse(ValidationUtils.isEmail("user@@example.com"));
        assertFalse(ValidationUtils.isEmail("us er@example.com"));
        assertFalse(ValidationUtils.isEmail("@example.com"));
        assertFalse(ValidationUtils.isEmail(null));
    }

    @Test
    public void taxNumberLicenceCodeAndBlankText() {
        // An 18-character code and a 15-digit number pass, while 16 digits and a trailing hyphen
        // fail.
        assertTrue(ValidationUtils.isValidTaxNumber("91110108MA01ABCD2X"));
        assertTrue(ValidationUtils.isValidTaxNumber("110108123456789"));
        assertFalse(ValidationUtils.isValidTaxNumber("1101081234567890"));
        assertFalse(ValidationUtils.isValidTaxNumber("91110108MA01ABCD2-"));
        // A licence code needs all 18 characters, so 17 fails.
        assertTrue(ValidationUtils.isLicenseCode("91110108MA01ABCD2X"));
        assertFalse(ValidationUtils.isLicenseCode("91110108MA01ABCD2"));
        // Null and whitespace-only text count as invalid, but text with a letter between spaces
        // does not.
        assertTrue(ValidationUtils.isInvalid(" \t"));
        assertTrue(ValidationUtils.isInvalid(null));
        assertFalse(ValidationUtils.isInvalid(" a "));
    }
}
