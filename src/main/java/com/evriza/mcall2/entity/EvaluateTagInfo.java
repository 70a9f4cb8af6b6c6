/*
 * One rating tag within a group, holding the group id, item id, name, related tags and view id,
 * with a selection flag kept alongside the data.
 */
package com.evriza.mcall2.entity;

/**
 * 评价标签对象
 */
public class EvaluateTagInfo {
    /**
     * 评测项的组ID
     */
    private int GroupID;
    /**
     * 评测项的ID
     */
    private int AutoID=0;
    /**
     * 评测项的名称
     */
    private String ItemName="";
    /**
     * 关联的标签集合
     */
    private String RefTags;
    /**
     * 标明该答案所属的模板视图
     */
    private int ViewID;

    /**
     * The selection state starts false and changes only through setSelected.
     */
    private boolean isSelected=false;

    public int getGroupID() {
        return GroupID;
    }

    /**
     * Exposes AutoID under the name ID, and setID writes the same field.
     */
    public int getID() {
        return AutoID;
    }

    /**
     * ItemName starts as an empty string rather than null.
     */
    public String getItemName() {
        return ItemName;
    }

    public String getRefTags() {
        return RefTags;
    }

    public int getViewID() {
        return ViewID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setGroupID(int groupID) {
        GroupID = groupID;
    }

    public void setID(int ID) {
        AutoID = ID;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setRefTags(String refTags) {
        RefTags = refTags;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setViewID(int viewID) {
        ViewID = viewID;
    }
}
