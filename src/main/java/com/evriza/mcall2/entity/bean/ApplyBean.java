/*
 * Serializable wrapper for a list of ApplyListBean rows, which are Serializable too; the list is
 * null until setOnlyOneData runs.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class ApplyBean implements Serializable {

    private List<ApplyListBean> OnlyOneData;

    public List<ApplyListBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<ApplyListBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }
}
