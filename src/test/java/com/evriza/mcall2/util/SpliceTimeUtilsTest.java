package com.evriza.mcall2.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The call-time settings show the chosen hours merged into ranges. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpliceTimeUtilsTest {

    @Test
    public void mergesRunsOfHoursIntoRanges() {
        // Hours 1, 2 and 3 merge into 1:00 - 4:00, because a range ends where its last hour ends.
        // A lone 7 becomes 7:00 - 8:00. Each range is followed by a space, including the last; no
        // hours give "".
        assertEquals("1:00 - 4:00 7:00 - 8:00 ", SpliceTimeUtils.change(new int[]{1, 2, 3, 7}));
        assertEquals("", SpliceTimeUtils.change(new int[0]));
    }
}
