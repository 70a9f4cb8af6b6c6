package com.evriza.mcall2.entity;

/**
 * A call-screen background: its picture, price and title, whether it is the default (1) or bought (1), and whether it is chosen.
 */
public class CallingBgInfo {
    private String img;
    private int price;
    private String title;
    private int isdefault;
    private int isbuy;
    private boolean selected;

    public String getImg() {
        return img;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
