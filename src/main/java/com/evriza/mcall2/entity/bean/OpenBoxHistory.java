/*
 * Wraps a list of OpenBoxActBean.MyWinRecordBean entries, so history items share that class's
 * fields and types.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class OpenBoxHistory  {

    private List<OpenBoxActBean.MyWinRecordBean> OnlyOneData;

    public List<OpenBoxActBean.MyWinRecordBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OpenBoxActBean.MyWinRecordBean> onlyOneData) {
        OnlyOneData = onlyOneData;
    }
}
