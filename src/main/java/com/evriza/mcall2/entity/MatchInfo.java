/*
 * Carries one match candidate's profile and call-related values, and moves between Android
 * components as a Parcelable. writeToParcel writes eleven fields in a fixed order, and CREATOR
 * reads them back in the same order into a new instance, so the two lists must change together.
 * IsFromPopup and metroNo are not parcelled, so they arrive as null on the receiving side.
 */
package com.evriza.mcall2.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能:匹配信息bean
 */

public class MatchInfo implements Parcelable {


    private String img;
    private String nick;
    private String num;
    private String impression;
    private double feeamount;
    private int iscall;
    private double mount;
    private int roleid;
    /**
     * Held only in memory: neither writeToParcel nor CREATOR handles this field or metroNo.
     */
    private String IsFromPopup;
    private String age;
    private String sex;
    private String metroNo;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isOnline;


    /**
     * The reads must match writeToParcel exactly, because the parcel holds no field names.
     * Swapping two readString calls would put, say, the age value into nick without any error.
     */
    public static final Creator<MatchInfo> CREATOR = new Creator<MatchInfo>() {
        @Override
        public MatchInfo createFromParcel(Parcel in) {
            MatchInfo info = new MatchInfo();
            info.img = in.readString();
            info.nick = in.readString();
            info.num = in.readString();
            info.age = in.readString();
            info.sex = in.readString();
            info.impression = in.readString();
            info.feeamount = in.readDouble();
            info.iscall = in.readInt();
            info.mount = in.readDouble();
            info.roleid = in.readInt();
            // Only the byte value 1 reads as true; any other byte reads as false.
            info.isOnline = in.readByte() == 1;
            return info;
        }

        @Override
        public MatchInfo[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as the Parcelable contract
            // expects for typed array reads.
            return new MatchInfo[size];
        }
    };


    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getImg() {
        return img;
    }

    public String getImpression() {
        return impression;
    }

    public int getIscall() {
        return iscall;
    }

    public double getFeeamount() {
        return feeamount;
    }

    public String getNick() {
        return nick;
    }

    public String getNum() {
        return num;
    }

    public double getMount() {
        return mount;
    }

    public int getRoleid() {
        return roleid;
    }

    public String getIsFromPopup() {
        return IsFromPopup;
    }

    public String getMetroNo() {
        return metroNo;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setFeeamount(double feeamount) {
        this.feeamount = feeamount;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public void setIsFromPopup(String isFromPopup) {
        IsFromPopup = isFromPopup;
    }

    public void setIscall(int iscall) {
        this.iscall = iscall;
    }

    public void setMetroNo(String metroNo) {
        this.metroNo = metroNo;
    }

    public void setMount(double mount) {
        this.mount = mount;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setRoleid(int roleid) {
        this.roleid = roleid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        // Shows ten fields for logging; IsFromPopup, metroNo and isOnline are left out.
        return "MatchInfo{" +
                "img='" + img + '\'' +
                ", nick='" + nick + '\'' +
                ", num='" + num + '\'' +
                ", impression='" + impression + '\'' +
                ", feeamount=" + feeamount +
                ", iscall=" + iscall +
                ", mount=" + mount +
                ", roleid=" + roleid +
                ", age=" + age +
                ", sex=" + sex +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes sets the parcel layout that createFromParcel reads back. A new
        // field must go at the same position in both methods.
        dest.writeString(img);
        dest.writeString(nick);
        dest.writeString(num);
        dest.writeString(age);
        dest.writeString(sex);
        dest.writeString(impression);
        dest.writeDouble(feeamount);
        dest.writeInt(iscall);
        dest.writeDouble(mount);
        dest.writeInt(roleid);
        dest.writeByte((byte) (isOnline ? 1 : 0));
    }
}
