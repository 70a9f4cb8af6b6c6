/*
 * Plain holder for one bill row: avatar path, nickname, QR-code link and registration month, all
 * strings stored unchanged. Unlike the other invitation beans it does not implement Serializable.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 我的账单
 */
public class InvitationBillBean {

    // 头像地址
    private String DataUrl;
    // 昵称
    private String NickName;
    // 二维码链接
    private String QRLink;
    // 附带月份
    private String RegistMonth;


    public String getDataUrl() {
        return DataUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public String getQRLink() {
        return QRLink;
    }

    public String getRegistMonth() {
        return RegistMonth;
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setQRLink(String QRLink) {
        this.QRLink = QRLink;
    }

    public void setRegistMonth(String registMonth) {
        RegistMonth = registMonth;
    }
}
