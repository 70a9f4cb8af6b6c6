/*
 * Describes one user entry with a position Index, user id, nickname, sex and data string, plus a
 * local isSelect flag. compareTo orders entries by Index, lowest first, so sorting a list puts
 * them in Index order.
 */
package com.evriza.mcall2.entity.bean;

public class AllMicSendBean implements Comparable<AllMicSendBean> {

    private int Index;
    private String UserID;
    private String NickName;
    private int Sex;
    private String DataUrl;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Declared after its accessors; like any boolean field it starts false.
     */
    private boolean isSelect;

    @Override
    public int compareTo(AllMicSendBean o) {
        // Index 2 compared with Index 5 gives -3, so the first entry sorts earlier; equal indexes
        // give 0, and Collections.sort is stable, so entries with equal indexes keep their
        // existing order.
        return this.getIndex() - o.getIndex();
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public int getIndex() {
        return Index;
    }

    public String getNickName() {
        return NickName;
    }

    public int getSex() {
        return Sex;
    }

    public String getUserID() {
        return UserID;
    }

    public void setDataUrl(String DataUrl) {
        this.DataUrl = DataUrl;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }
}
