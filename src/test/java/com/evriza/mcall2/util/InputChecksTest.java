/*
 * Checks the form checks in CommonUtils: allowed password characters, identity card numbers and
 * byte length counting two per Chinese character.
 */
package com.evriza.mcall2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The checks a form runs before sending: a new password, an identity card number, a text's length. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InputChecksTest {

    @Test
    public void aPasswordTakesLettersDigitsAndTheListedSymbolsOnly() {
        // Leading and trailing spaces are accepted but a space inside is not, and neither is "!"
        // or any Chinese character.
        assertTrue(CommonUtils.isPwdLegal(" Abc123#_ "));
        assertFalse(CommonUtils.isPwdLegal("abc 123"));
        assertFalse(CommonUtils.isPwdLegal("abc!123"));
        assertFalse(CommonUtils.isPwdLegal("密码123"));
    }

    @Test
    public void anIdCardNumberNeedsARealBirthDateAndItsCheckCharacter() {
        // A lowercase x is accepted as the check character; changing the last digit from 8 to 9
        // fails the check.
        assertTrue(CommonUtils.personIdValidation("440304199003071248"));
        assertTrue(CommonUtils.personIdValidation("11010519491231002x"));
        assertFalse(CommonUtils.personIdValidation("440304199003071249"));
        // February 30 is rejected as a birth date even with a valid layout.
        assertFalse(CommonUtils.personIdValidation("110105194902300020"));
        // 15-digit numbers with a two-digit year are accepted; month 13 is rejected.
        assertTrue(CommonUtils.personIdValidation("110105491231002"));
        assertFalse(CommonUtils.personIdValidation("110105491331002"));
    }

    @Test
    public void aChineseCharacterCountsAsTwoBytesOfALengthLimit() {
        // "ab" counts 2 and the two Chinese characters 4, giving 6.
        assertEquals(6, CommonUtils.getByteLength("ab中文"));
        assertEquals(0, CommonUtils.getByteLength(""));
    }
}
