/*
 * Holds one group of rating items: its id and name, the tag list, a display type, a selection
 * count and multi-select flag, the view it belongs to, and two display flags. Every field is a
 * plain value with a getter and setter, and nothing checks how the fields relate to each other.
 */
package com.evriza.mcall2.entity;

import java.util.List;

/**
 * 评价标签对象
 */
public class EvaluateItemInfo {
    /**
     * 评级项的组ID
     */
    private int GroupId;
    /**
     * 评级项的组名
     */
    private String GroupName;
    /**
     * 分组下的评级数据列表
     */
    private List<EvaluateTagInfo> Items;
    /**
     * 显示类型(暂定：1：文本；2：点赞；3：标签)
     */
    private int type = 1;
    /**
     * 选择项个数
     */
    private int SelectCount;
    /**
     * 是否多选
     */
    private boolean IsMultiSelect;
    /**
     * 答案所处的视图ID
     */
    private int ViewID;
    /**
     * 答案所处的视图名称
     */
    private String ViewName;
    /***
     * 答案是否找
     */
    private boolean isAnswer=true;
    /**
     * 是否是白色背景
     */
    private boolean isWhiteBg=true;

    public int getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    /**
     * Returns the stored list itself, so the caller's changes show in this object. The list is
     * null unless it has been set.
     */
    public List<EvaluateTagInfo> getItems() {
        return Items;
    }

    /**
     * SelectCount and IsMultiSelect are independent, and nothing here limits how many items are
     * selected by either one.
     */
    public int getSelectCount() {
        return SelectCount;
    }

    /**
     * Returns 1, the text type in the field comment, when the type was never set.
     */
    public int getType() {
        return type;
    }

    public int getViewID() {
        return ViewID;
    }

    public String getViewName() {
        return ViewName;
    }

    /**
     * isAnswer and isWhiteBg both start as true, unlike the other boolean here.
     */
    public boolean isAnswer() {
        return isAnswer;
    }

    public boolean isMultiSelect() {
        return IsMultiSelect;
    }

    public boolean isWhiteBg() {
        return isWhiteBg;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setItems(List<EvaluateTagInfo> items) {
        Items = items;
    }

    public void setMultiSelect(boolean multiSelect) {
        IsMultiSelect = multiSelect;
    }

    public void setSelectCount(int selectCount) {
        SelectCount = selectCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewID(int viewID) {
        ViewID = viewID;
    }

    public void setViewName(String viewName) {
        ViewName = viewName;
    }

    public void setWhiteBg(boolean whiteBg) {
        isWhiteBg = whiteBg;
    }
}
