/*
 * Pins the boundaries of the static input checks in Utils with one valid case and each way to
 * fail. A mobile number needs exactly eleven digits led by 1. A password needs six to sixteen
 * letters or digits, and a verify code four to six digits. A nickname may hold Chinese characters,
 * letters, digits and underscores, but no punctuation or spaces.
 */
package com.meltebex.utils.comment;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The input rules that login, registration, the password reset and the profile screens check.
 */
public class UtilsTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingWithOne() {
        assertTrue(Utils.isMobileNumber("13800138000"));
        // Ten and twelve digits both fail, as do a leading 2 and a trailing letter.
        assertFalse(Utils.isMobileNumber("1380013800"));
        assertFalse(Utils.isMobileNumber("138001380001"));
        assertFalse(Utils.isMobileNumber("23800138000"));
        assertFalse(Utils.isMobileNumber("1380013800a"));
    }

    @Test
    public void passwordIsSixToSixteenLettersOrDigits() {
        assertTrue(Utils.isPwd("abc123"));
        // Exactly sixteen characters pass and seventeen fail; an underscore or a space fails at
        // any length.
        assertTrue(Utils.isPwd("abcdefgh12345678"));
        assertFalse(Utils.isPwd("abc12"));
        assertFalse(Utils.isPwd("abcdefgh123456789"));
        assertFalse(Utils.isPwd("abc_123"));
        assertFalse(Utils.isPwd("abc 123"));
    }

    @Test
    public void verifyCodeIsFourToSixDigits() {
        assertTrue(Utils.isVerifyCode("123456"));
        assertTrue(Utils.isVerifyCode("1234"));
        // Three and seven digits fail, as does a letter inside six characters.
        assertFalse(Utils.isVerifyCode("123"));
        assertFalse(Utils.isVerifyCode("1234567"));
        assertFalse(Utils.isVerifyCode("12a456"));
    }

    @Test
    public void nickNameRefusesSpecialSymbols() {
        assertTrue(Utils.CheckNickName("小明_abc123"));
        assertFalse(Utils.CheckNickName("小明!"));
        assertFalse(Utils.CheckNickName("a b"));
    }
}
