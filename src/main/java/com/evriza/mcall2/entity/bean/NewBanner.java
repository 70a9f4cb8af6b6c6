/*
 * Wraps a serializable list of BannerBean items under OnlyOneData. The list is null until set and
 * is stored as given, not copied.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class NewBanner implements Serializable {

    private List<BannerBean> OnlyOneData;

    public List<BannerBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<BannerBean> onlyOneData) {
        OnlyOneData = onlyOneData;
    }

}
