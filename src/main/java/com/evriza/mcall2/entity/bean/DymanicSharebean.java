/*
 * Wraps a single BaseShareBean; Java serialization of this object succeeds only if that
 * BaseShareBean instance is itself serializable.
 */
package com.evriza.mcall2.entity.bean;

import com.evriza.mcall2.entity.bean.Base.BaseShareBean;

import java.io.Serializable;

public class DymanicSharebean implements Serializable {

    private BaseShareBean OnlyOneData;

    public BaseShareBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(BaseShareBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }
}
