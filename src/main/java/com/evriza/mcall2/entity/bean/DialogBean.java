package com.evriza.mcall2.entity.bean;

/**
 * One item of a "more" sheet: its id (what a tap does), its icon and its label.
 */
public class DialogBean {
    private final int id;
    private final int drawableId;
    private final String itemName;

    public DialogBean(int id, int drawableId, String itemName) {
        this.id = id;
        this.drawableId = drawableId;
        this.itemName = itemName;
    }

    public int getId() {
        return id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getItemName() {
        return itemName;
    }
}
