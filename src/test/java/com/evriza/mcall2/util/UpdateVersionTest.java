/*
 * Checks CommonUtils.isUpdateApp(server, installed), which is true only when the server's dotted
 * version is higher, segment by segment as numbers.
 */
package com.evriza.mcall2.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The update prompt shows only when the server's version is above the installed one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateVersionTest {

    @Test
    public void segmentsCompareAsNumbers() {
        // 10 is above 9 as a number, though "10" sorts before "9" as text.
        assertTrue(CommonUtils.isUpdateApp("1.2.10", "1.2.9"));
        assertFalse(CommonUtils.isUpdateApp("1.2.9", "1.2.10"));
        assertTrue(CommonUtils.isUpdateApp("2.0", "1.9.9"));
    }

    @Test
    public void anExtraSegmentCountsOnlyWhenAboveZero() {
        assertTrue(CommonUtils.isUpdateApp("1.2.1", "1.2"));
        // An extra segment counts only when it is above zero: 1.2.0 equals 1.2, and 1.2 is not
        // above 1.2.1.
        assertFalse(CommonUtils.isUpdateApp("1.2.0", "1.2"));
        assertFalse(CommonUtils.isUpdateApp("1.2", "1.2.1"));
    }

    @Test
    public void theSameOrAMissingVersionAsksForNothing() {
        assertFalse(CommonUtils.isUpdateApp("1.2.3", "1.2.3"));
        // An empty server version never asks for an update.
        assertFalse(CommonUtils.isUpdateApp("", "1.2.3"));
    }
}
