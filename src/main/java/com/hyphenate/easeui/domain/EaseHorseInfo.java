package com.hyphenate.easeui.domain;

/**
 * The mount (座驾) given in a chat message: its picture, name and price, carried as the message's
 * "data" attribute.
 */
public class EaseHorseInfo {
    private String img;
    private String name;
    private String price;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
