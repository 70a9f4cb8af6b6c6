/*
 * Checks that LevelBadges keeps the charm and wealth badge maps it builds. After its static
 * in-memory maps are emptied, the icon and name getters still return the saved entries.
 */
package com.evriza.mcall2.util;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.evriza.mcall2.entity.bean.UserLevelList.OnlyOneDataBean.CharmListBean;
import com.evriza.mcall2.entity.bean.UserLevelList.OnlyOneDataBean.WealthListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The level badges fetched at start are kept, so a later start without the list still shows them. */
@RunWith(RobolectricTestRunner.class)
public class LevelBadgesTest {

    /**
     * Replaces the four static SparseArray fields with empty ones by reflection, as a fresh start
     * would find them. A renamed field makes getDeclaredField throw.
     */
    private static void forgetInMemory() throws ReflectiveOperationException {
        for (String name : new String[]{"wealthList", "charmList", "wealthNames", "charmNames"}) {
            java.lang.reflect.Field field = LevelBadges.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, new SparseArray<String>());
        }
    }

    @Test
    public void badgesSavedAtStartAreReadBackByALaterStart() throws ReflectiveOperationException {
        forgetInMemory();
        CharmListBean charm = new CharmListBean();
        charm.setLevelID(3);
        charm.setIcon("http://img.example/charm3.png");
        charm.setLevelName("魅力三");
        WealthListBean wealth = new WealthListBean();
        wealth.setLevelID(5);
        wealth.setIcon("http://img.example/wealth5.png");
        wealth.setLevelName("财富五");
        LevelBadges.list2CharmListMap(List.of(charm));
        LevelBadges.list2WealthListMap(List.of(wealth));

        // The second wipe means these values can come only from what list2CharmListMap and
        // list2WealthListMap saved.
        forgetInMemory();
        assertEquals("http://img.example/wealth5.png", LevelBadges.getWealthImg(5));
        assertEquals("http://img.example/charm3.png", LevelBadges.getCharmImg(3));
        assertEquals("财富五", LevelBadges.getWealthNameById(5));
    }
}
