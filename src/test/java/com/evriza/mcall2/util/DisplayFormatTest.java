/*
 * Checks how counts, prices and picture addresses are formatted for display by StringFormatUtils
 * and CommonUtils.
 */
package com.evriza.mcall2.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How lists and dialogs show counts, prices and picture addresses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DisplayFormatTest {

    @Test
    public void countsFromTenThousandShowInWan() {
        // 9999 stays plain; from 10000 the count is shown in 万 with at most one decimal, 125600
        // giving 12.6.
        assertEquals("9999", StringFormatUtils.getFormat(9999));
        assertEquals("1万", StringFormatUtils.getFormat(10000));
        assertEquals("12.6万", StringFormatUtils.getFormat(125600));
        // 20500 is 2.05 of ten thousand, expected as "2万" with no decimal part.
        assertEquals("2万", StringFormatUtils.getFormat(20500));
    }

    @Test
    public void pricesLoseTrailingZerosAfterTheirPoint() {
        assertEquals("12.5", StringFormatUtils.formatNumber("12.500"));
        assertEquals("3", StringFormatUtils.formatNumber("3.000"));
        assertEquals("100", StringFormatUtils.formatNumber("100"));
        // An empty input is formatted as zero with the two decimals asked for; "7.5" is padded to
        // "7.50".
        assertEquals("0.00", CommonUtils.numberFormat("", 2));
        assertEquals("7.50", CommonUtils.numberFormat("7.5", 2));
    }

    @Test
    public void aPictureAddressGetsALowerCaseSchemeSingleSlashesAndAnEncodedChineseName() {
        // The scheme is lower-cased and doubled slashes collapsed; a Chinese file name is
        // percent-encoded as UTF-8.
        assertEquals("http://img.example/a/b.png", CommonUtils.formatPath("HTTP://img.example//a//b.png"));
        assertEquals("http://img.example/a/%E5%A4%B4%E5%83%8F.png", CommonUtils.formatPath("http://img.example/a/头像.png"));
        // A string with no scheme yields an empty path.
        assertEquals("", CommonUtils.formatPath("nopath"));
    }
}
