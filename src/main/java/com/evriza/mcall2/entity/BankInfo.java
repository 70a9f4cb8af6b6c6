/*
 * Holds one bank card record and passes it between Android components as a Parcelable. The bank
 * name, branch and account name are stored as given and URL-decoded by their getters through
 * CommonUtils. The card number and the three integer codes come back unchanged. writeToParcel and
 * CREATOR must use the same field order, so any new field has to go at the same position in both.
 */
package com.evriza.mcall2.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evriza.mcall2.util.CommonUtils;

/**
 * 银行卡信息
 */
public class BankInfo implements Parcelable {
    /**
     * Text fields start empty and the int codes start at -1, so a bean that was never set reads as
     * blank with no status, icon or failure code. Creating a bean from a parcel overwrites all of
     * these defaults.
     */
    private String bankname = "";
    private String branchInfo = "";
    private String accountname = "";
    private String accountcard = "";
    /**
     * 认证状态: 1-提交中，2-认证失败，3-认证成功
     */
    private int bankstatus = -1;
    /**
     * 银行卡ICON
     */
    private int bankicon = -1;
    /**
     * 失败原因
     */
    private int failcode = -1;

    /**
     * The card number is returned raw, unlike the three decoded name fields.
     */
    public String getAccountcard() {
        return accountcard;
    }

    public String getAccountname() {
        return CommonUtils.URLDecode(accountname);
    }

    public int getBankicon() {
        return bankicon;
    }


    public String getBankname() {
        return CommonUtils.URLDecode(bankname);
    }

    public int getBankstatus() {
        return bankstatus;
    }

    public String getBranchInfo() {
        return CommonUtils.URLDecode(branchInfo);
    }

    public int getFailcode() {
        return failcode;
    }

    /**
     * Setters store the encoded form; decoding happens only when the value is read.
     */
    public void setAccountcard(String accountcard) {
        this.accountcard = accountcard;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public void setBankicon(int bankicon) {
        this.bankicon = bankicon;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setBankstatus(int bankstatus) {
        this.bankstatus = bankstatus;
    }

    public void setBranchInfo(String branchInfo) {
        this.branchInfo = branchInfo;
    }

    public void setFailcode(int failcode) {
        this.failcode = failcode;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is name, card, account name, branch, then status, icon and fail code, and
        // createFromParcel reads in exactly this order.
        dest.writeString(bankname);
        dest.writeString(accountcard);
        dest.writeString(accountname);
        dest.writeString(branchInfo);
        dest.writeInt(bankstatus);
        dest.writeInt(bankicon);
        dest.writeInt(failcode);
    }

    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel source) {
            BankInfo bankInfo = new BankInfo();
            bankInfo.bankname = source.readString();
            bankInfo.accountcard = source.readString();
            bankInfo.accountname = source.readString();
            bankInfo.branchInfo = source.readString();
            bankInfo.bankstatus = source.readInt();
            bankInfo.bankicon = source.readInt();
            bankInfo.failcode = source.readInt();
            return bankInfo;
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
