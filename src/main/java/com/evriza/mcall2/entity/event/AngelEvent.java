/*
 * Serializable holder for three strings: an ID card value and two picture references. All three
 * are set together in the constructor, and each can be replaced later by its setter.
 */
package com.evriza.mcall2.entity.event;

import java.io.Serializable;

public class AngelEvent implements Serializable {
    private String idCard;
    private String positivePic;
    private String handPic;

    /**
     * The argument order is idCard, positivePic, handPic; all three are Strings, so swapped
     * arguments still compile.
     */
    public AngelEvent(String idCard, String positivePic, String handPic) {
        this.idCard = idCard;
        this.positivePic = positivePic;
        this.handPic = handPic;
    }


    public String getHandPic() {
        return handPic;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPositivePic() {
        return positivePic;
    }

    public void setHandPic(String handPic) {
        this.handPic = handPic;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPositivePic(String positivePic) {
        this.positivePic = positivePic;
    }
}
