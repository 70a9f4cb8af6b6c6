/*
 * A labelled group of LightGiftItemBean gifts, used as the element type of LightAllBean's lit and
 * unlit lists.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class LightGiftMapBean implements Serializable {

    private String Label;
    private List<LightGiftItemBean> List;

    public String getLabel() {
        // Returns an empty string in place of null, so a label can be displayed without a null
        // check.
        return Label==null?"":Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public List<LightGiftItemBean> getList() {
        return List;
    }

    public void setList(List<LightGiftItemBean> list) {
        List = list;
    }

}
