/*
 * Describes one banner: an int id, a name, an image string, an Android link, an AudioImg and a
 * separate IphoneXImg. It is Serializable, so the whole object can be passed between components,
 * for example in an Intent.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {

    private int AutoID;
    private String BannerName;
    private String Img;
    private String AndroidUrl;

    public String getAudioImg() {
        return AudioImg;
    }

    public void setAudioImg(String audioImg) {
        AudioImg = audioImg;
    }

    private String AudioImg;

    /**
     * getImgX and setImgX read and write the IphoneXImg field; the accessor names differ from the
     * field name, so look for both when changing it.
     */
    public String getImgX() {
        return IphoneXImg;
    }

    public void setImgX(String imgX) {
        IphoneXImg = imgX;
    }

    private String IphoneXImg;


    public int getAutoID() {
        return AutoID;
    }

    public String getBannerName() {
        return BannerName;
    }

    public String getImg() {
        return Img;
    }

    public String getAndroidUrl() {
        return AndroidUrl;
    }

    public void setAutoID(int AutoID) {
        this.AutoID = AutoID;
    }

    public void setBannerName(String BannerName) {
        this.BannerName = BannerName;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public void setAndroidUrl(String AndroidUrl) {
        this.AndroidUrl = AndroidUrl;
    }

}
