/*
 * Carries per-user hiding switches: ten boolean flags that say whether something is hidden, and
 * seven text messages that pair with most of those flags. Each field has one getter and one setter
 * that store and return values unchanged, and no code links a flag to its message. Until a setter
 * runs, every flag is false and every message is null.
 */
package com.evriza.mcall2.entity.bean;

public class UserLevelBean {

    private String HideShowCharmLevelMsg;
    private String HideShowWealthLevelMsg;
    /**
     * Pairs with IsHideWealth and is separate from HideShowWealthLevelMsg, which pairs with the
     * wealth-level flag.
     */
    private String HideShowWealthMsg;
    /**
     * IsHideCall, IsHideOnline and IsHideBrowse have no message field beside them. The other seven
     * flags each match one HideShow...Msg string.
     */
    private boolean IsHideCall;
    private boolean IsHideOnline;
    private boolean IsHideBrowse;
    private boolean IsHideWealthLevel;
    private boolean IsHideCharmLevel;
    private boolean IsHideWealth;
    /**
     * The four bulletin-wall flags use accessor names without a repeated Is, such as
     * isHideGiftBulletinWall and setHideGiftBulletinWall. The flags above them use names like
     * isIsHideCall and setIsHideCall.
     */
    private boolean IsHideHandBulletinWall;
    private boolean IsHideLuckyBulletinWall;
    private boolean IsHideGuardBulletinWall;
    private boolean IsHideGiftBulletinWall;
    private String HideShowHandBulletinWallMsg;
    private String HideShowLuckyBulletinWallMsg;
    private String HideShowGuardBulletinWallMsg;
    private String HideShowGiftBulletinWallMsg;

    public String getHideShowCharmLevelMsg() {
        return HideShowCharmLevelMsg;
    }

    public String getHideShowGiftBulletinWallMsg() {
        return HideShowGiftBulletinWallMsg;
    }

    public String getHideShowGuardBulletinWallMsg() {
        return HideShowGuardBulletinWallMsg;
    }

    public String getHideShowHandBulletinWallMsg() {
        return HideShowHandBulletinWallMsg;
    }

    public String getHideShowLuckyBulletinWallMsg() {
        return HideShowLuckyBulletinWallMsg;
    }

    public String getHideShowWealthLevelMsg() {
        return HideShowWealthLevelMsg;
    }

    public String getHideShowWealthMsg() {
        return HideShowWealthMsg;
    }

    public boolean isHideGiftBulletinWall() {
        return IsHideGiftBulletinWall;
    }

    public boolean isHideGuardBulletinWall() {
        return IsHideGuardBulletinWall;
    }

    public boolean isHideHandBulletinWall() {
        return IsHideHandBulletinWall;
    }

    public boolean isHideLuckyBulletinWall() {
        return IsHideLuckyBulletinWall;
    }

    /**
     * The accessor keeps the field's Is after the bean prefix, so callers must use isIsHideBrowse,
     * not isHideBrowse.
     */
    public boolean isIsHideBrowse() {
        return IsHideBrowse;
    }

    public boolean isIsHideCall() {
        return IsHideCall;
    }

    public boolean isIsHideCharmLevel() {
        return IsHideCharmLevel;
    }

    public boolean isIsHideOnline() {
        return IsHideOnline;
    }

    public boolean isIsHideWealth() {
        return IsHideWealth;
    }

    public boolean isIsHideWealthLevel() {
        return IsHideWealthLevel;
    }

    /**
     * The name drops the field's Is, so the parameter hideGiftBulletinWall does not shadow the
     * field and the plain assignment reaches it.
     */
    public void setHideGiftBulletinWall(boolean hideGiftBulletinWall) {
        IsHideGiftBulletinWall = hideGiftBulletinWall;
    }

    public void setHideGuardBulletinWall(boolean hideGuardBulletinWall) {
        IsHideGuardBulletinWall = hideGuardBulletinWall;
    }

    public void setHideHandBulletinWall(boolean hideHandBulletinWall) {
        IsHideHandBulletinWall = hideHandBulletinWall;
    }

    public void setHideLuckyBulletinWall(boolean hideLuckyBulletinWall) {
        IsHideLuckyBulletinWall = hideLuckyBulletinWall;
    }

    /**
     * Stores the message as given. A null or empty string is kept as is, not replaced.
     */
    public void setHideShowCharmLevelMsg(String hideShowCharmLevelMsg) {
        HideShowCharmLevelMsg = hideShowCharmLevelMsg;
    }

    public void setHideShowGiftBulletinWallMsg(String hideShowGiftBulletinWallMsg) {
        HideShowGiftBulletinWallMsg = hideShowGiftBulletinWallMsg;
    }

    public void setHideShowGuardBulletinWallMsg(String hideShowGuardBulletinWallMsg) {
        HideShowGuardBulletinWallMsg = hideShowGuardBulletinWallMsg;
    }

    public void setHideShowHandBulletinWallMsg(String hideShowHandBulletinWallMsg) {
        HideShowHandBulletinWallMsg = hideShowHandBulletinWallMsg;
    }

    public void setHideShowLuckyBulletinWallMsg(String hideShowLuckyBulletinWallMsg) {
        HideShowLuckyBulletinWallMsg = hideShowLuckyBulletinWallMsg;
    }

    public void setHideShowWealthLevelMsg(String hideShowWealthLevelMsg) {
        HideShowWealthLevelMsg = hideShowWealthLevelMsg;
    }

    public void setHideShowWealthMsg(String hideShowWealthMsg) {
        HideShowWealthMsg = hideShowWealthMsg;
    }

    /**
     * For this group the parameter differs from the field only in case, so the assignment needs no
     * this. qualifier.
     */
    public void setIsHideBrowse(boolean isHideBrowse) {
        IsHideBrowse = isHideBrowse;
    }

    public void setIsHideCall(boolean isHideCall) {
        IsHideCall = isHideCall;
    }

    public void setIsHideCharmLevel(boolean isHideCharmLevel) {
        IsHideCharmLevel = isHideCharmLevel;
    }

    public void setIsHideOnline(boolean isHideOnline) {
        IsHideOnline = isHideOnline;
    }

    public void setIsHideWealth(boolean isHideWealth) {
        IsHideWealth = isHideWealth;
    }

    public void setIsHideWealthLevel(boolean isHideWealthLevel) {
        IsHideWealthLevel = isHideWealthLevel;
    }
}
