/*
 * Holds the text and flags for a goddess-seat popup: button label, icon, introduction and its
 * title, seat name, a valid time, a special note, a popup type and two booleans. Five String
 * getters turn null into an empty string, while getPopIcon returns null as is.
 */
package com.evriza.mcall2.entity.bean;

public class LoveGodInfoBean {

    private String PopBtnMsg;// 开通按钮文字
    private String PopIcon;// 女神位大图标
    private String PopIntroduce;// 女神位说明
    private String PopIntroduceTitle;// 女神位说明
    private String PopSeatName;// 女神位 名字
    private int PopSeatValidTime;// 女神位 冻结生效时间
    private String PopSpecialIntroduce;// 女神位 特殊说明
    private int PopType;// 女神位 弹窗类型 1: 普通用户显示的弹窗 2: 女神显示的弹窗 0,只有在访问后台异常才会为0

    /**
     * isAuthor and isOpen start with a lowercase letter, unlike the other fields, and their
     * setters are setAuthor and setOpen, both false until set.
     */
    private boolean isAuthor; // 是否是超级接配者 = true 表示是超级接配者，false表示不是超级接配者
    private boolean isOpen; // true为已开通

    public String getPopBtnMsg() {
        // Returns "" when the field is null, for example right after construction, so this getter
        // never yields null.
        return PopBtnMsg == null ? "" : PopBtnMsg;
    }

    public String getPopIcon() {
        // Unlike the text getters around it, this one has no empty-string fallback and returns
        // null when unset.
        return PopIcon;
    }

    public String getPopIntroduce() {
        return PopIntroduce == null ? "" : PopIntroduce;
    }

    public String getPopIntroduceTitle() {
        return PopIntroduceTitle == null ? "" : PopIntroduceTitle;
    }

    public String getPopSeatName() {
        return PopSeatName == null ? "" : PopSeatName;
    }

    public int getPopSeatValidTime() {
        return PopSeatValidTime;
    }

    public String getPopSpecialIntroduce() {
        return PopSpecialIntroduce == null ? "" : PopSpecialIntroduce;
    }

    /**
     * Returns the raw int; 0 is both the default and the code noted for a failed backend call.
     */
    public int getPopType() {
        return PopType;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPopBtnMsg(String popBtnMsg) {
        PopBtnMsg = popBtnMsg;
    }

    public void setPopIcon(String popIcon) {
        PopIcon = popIcon;
    }

    public void setPopIntroduce(String popIntroduce) {
        PopIntroduce = popIntroduce;
    }

    public void setPopIntroduceTitle(String popIntroduceTitle) {
        PopIntroduceTitle = popIntroduceTitle;
    }

    public void setPopSeatName(String popSeatName) {
        PopSeatName = popSeatName;
    }

    public void setPopSeatValidTime(int popSeatValidTime) {
        PopSeatValidTime = popSeatValidTime;
    }

    public void setPopSpecialIntroduce(String popSpecialIntroduce) {
        PopSpecialIntroduce = popSpecialIntroduce;
    }

    public void setPopType(int popType) {
        PopType = popType;
    }
}
