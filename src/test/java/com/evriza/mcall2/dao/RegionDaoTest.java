/*
 * Checks the province and city lists the area picker reads through the RegionDao singleton, from
 * the bundled region data.
 */
package com.evriza.mcall2.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evriza.mcall2.dao.bean.Cityinfo;
import com.evriza.mcall2.dao.bean.Province;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The area picker's provinces and cities, read from the shipped region list. */
@RunWith(RobolectricTestRunner.class)
public class RegionDaoTest {

    @Test
    public void aProvinceListsOnlyItsOwnCities() {
        List<Province> provinces = RegionDao.getInstance().getAllProvince();
        // The list is expected to hold 34 entries, with the first province first.
        assertEquals(34, provinces.size());
        assertEquals("北京", provinces.get(0).getProvinceName());

        List<String> names = new ArrayList<>();
        // Province id 19 is expected to return these five cities in this order, each with parent
        // id 19.
        for (Cityinfo city : RegionDao.getInstance().getCityByParentId(19)) {
            assertEquals(19, city.getParentId());
            names.add(city.getCity_name());
        }
        assertEquals(List.of("广州", "深圳", "东莞", "佛山", "珠海"), names);
    }

    @Test
    public void anUnknownProvinceHasNoCities() {
        // An id with no province gives an empty list, not null.
        assertTrue(RegionDao.getInstance().getCityByParentId(999).isEmpty());
    }
}
