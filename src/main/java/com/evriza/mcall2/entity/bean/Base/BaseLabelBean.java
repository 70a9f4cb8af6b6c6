/*
 * Extends the user record from BaseUser with charm and wealth level data. Each of the two carries
 * an id, an image string and an int show flag, and every accessor passes its field through
 * unchanged.
 */
package com.evriza.mcall2.entity.bean.Base;

public class BaseLabelBean extends BaseUser {
    protected int CharmLevelID;
    protected String CharmLevelImage;
    /**
     * The show flags are ints rather than booleans, so callers compare the number themselves.
     */
    protected int IsShowCharm;
    protected int IsShowWealth;
    protected int WealthLevelID;
    protected String WealthLevelImage;

    public BaseLabelBean() {

    }

    /**
     * The accessors for CharmLevelID and CharmLevelImage are spelled with "CharmLever", so callers
     * must use those names rather than the field names.
     */
    public int getCharmLeverID() {
        return this.CharmLevelID;
    }

    public String getCharmLeverImage() {
        return this.CharmLevelImage;
    }

    public int getShowCharm() {
        return this.IsShowCharm;
    }

    public int getShowWealth() {
        return this.IsShowWealth;
    }

    public int getWealthLevelID() {
        return this.WealthLevelID;
    }

    public String getWealthLevelImage() {
        return this.WealthLevelImage;
    }

    public void setCharmLeverID(int charmLevelID) {
        this.CharmLevelID = charmLevelID;
    }

    public void setCharmLeverImage(String charmLevelImage) {
        this.CharmLevelImage = charmLevelImage;
    }

    public void setShowCharm(int isShowCharm) {
        this.IsShowCharm = isShowCharm;
    }

    public void setShowWealth(int isShowWealth) {
        this.IsShowWealth = isShowWealth;
    }

    public void setWealthLevelID(int wealthLevelID) {
        this.WealthLevelID = wealthLevelID;
    }

    public void setWealthLevelImage(String wealthLevelImage) {
        this.WealthLevelImage = wealthLevelImage;
    }

}
