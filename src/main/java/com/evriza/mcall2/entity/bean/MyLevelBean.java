/*
 * Describes a user's two level tracks, charm and wealth, side by side. For each track it holds
 * whether the level may be changed, whether it is hidden along with its prompt text, a rule link,
 * and a nested info object with current and next level data. Both nested types implement
 * Serializable like the outer class, so the whole object graph can go through Java serialization.
 * The class does no computation, and every accessor reads or writes one field.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

public class MyLevelBean implements Serializable {


    /**
     * The can-set flags are ints while the hide flags are booleans, so callers test them
     * differently. An unset int reads 0 and an unset boolean reads false.
     */
    private int CanSetCharm;//是否可更改魅力等级
    private int CanSetWealth;//是否可更改财力等级
    /**
     * Because these boolean fields already start with Is, their accessors come out as
     * isIsHideCharm and setIsHideCharm.
     */
    private boolean IsHideCharm;//是否隐藏魅力等级
    private boolean IsHideWealth;//是否隐藏财力等级
    /**
     * The prompt strings are stored apart from the hide flags, and nothing here ties a message to
     * a flag's current value.
     */
    private String HideShowCharmMsg;//隐藏显示魅力等级提示信息
    private String HideShowWealthMsg;//隐藏显示财力等级提示信息
    /**
     * Both info objects are null until set, so code that reads CharmInfo or WealthInfo has to
     * handle a track that is absent.
     */
    private CharmInfoBean CharmInfo;// 魅力等级信息
    private WealthInfoBean WealthInfo;// 财力等级信息
    /**
     * The rule links are plain strings, and no format check is done.
     */
    private String CharmRoleLink;//魅力等级规则链接
    private String WealthRoleLink;//财力等级规则链接


    public int getCanSetCharm() {
        return CanSetCharm;
    }

    public void setCanSetCharm(int canSetCharm) {
        CanSetCharm = canSetCharm;
    }

    public int getCanSetWealth() {
        return CanSetWealth;
    }

    public void setCanSetWealth(int canSetWealth) {
        CanSetWealth = canSetWealth;
    }

    public boolean isIsHideCharm() {
        return IsHideCharm;
    }

    public void setIsHideCharm(boolean isHideCharm) {
        IsHideCharm = isHideCharm;
    }

    public boolean isIsHideWealth() {
        return IsHideWealth;
    }

    public void setIsHideWealth(boolean isHideWealth) {
        IsHideWealth = isHideWealth;
    }

    public String getHideShowCharmMsg() {
        return HideShowCharmMsg;
    }

    public void setHideShowCharmMsg(String hideShowCharmMsg) {
        HideShowCharmMsg = hideShowCharmMsg;
    }

    public String getHideShowWealthMsg() {
        return HideShowWealthMsg;
    }

    public void setHideShowWealthMsg(String hideShowWealthMsg) {
        HideShowWealthMsg = hideShowWealthMsg;
    }

    public CharmInfoBean getCharmInfo() {
        return CharmInfo;
    }

    public void setCharmInfo(CharmInfoBean charmInfo) {
        CharmInfo = charmInfo;
    }

    public WealthInfoBean getWealthInfo() {
        return WealthInfo;
    }

    public void setWealthInfo(WealthInfoBean wealthInfo) {
        WealthInfo = wealthInfo;
    }

    public String getCharmRoleLink() {
        return CharmRoleLink;
    }

    public void setCharmRoleLink(String charmRoleLink) {
        CharmRoleLink = charmRoleLink;
    }

    public String getWealthRoleLink() {
        return WealthRoleLink;
    }

    public void setWealthRoleLink(String wealthRoleLink) {
        WealthRoleLink = wealthRoleLink;
    }

    /**
     * Holds charm level data: the current level id, name and image, the accumulated experience,
     * and the next level's id, name and experience figure, plus free-text fields. It lacks the
     * NewLevelImg field that WealthInfoBean has.
     */
    public static class CharmInfoBean implements Serializable {

        private String DivisionName;
        /**
         * Experience values are long, so they can hold figures past the int range. LevelID is an
         * int while NexLevelID is a String, so comparing the current and next ids needs a
         * conversion.
         */
        private long Experience;
        private int LevelID;
        /**
         * LevelImg and the next-level fields are plain strings that read null when unset, so
         * display code must guard for them.
         */
        private String LevelImg;//等级图片
        private String LevelName;
        private String NexLevelID;//当前等级下一等级ID
        private long NextExperience;//升级下一程度所需经验值
        private String NextLevelName;//下一等级名字
        private String Privilege;//特权
        private String Remark;
        private String Strategy;
        /**
         * The outer class has no user id field of its own, and each track's info object carries
         * one.
         */
        private String UserID;//加密的用户ID

        public String getDivisionName() {
            return DivisionName;
        }

        public void setDivisionName(String divisionName) {
            DivisionName = divisionName;
        }

        public long getExperience() {
            return Experience;
        }

        public void setExperience(long experience) {
            Experience = experience;
        }

        public int getLevelID() {
            return LevelID;
        }

        public void setLevelID(int levelID) {
            LevelID = levelID;
        }

        public String getLevelImg() {
            return LevelImg;
        }

        public void setLevelImg(String levelImg) {
            LevelImg = levelImg;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String levelName) {
            LevelName = levelName;
        }

        public String getNexLevelID() {
            return NexLevelID;
        }

        public void setNexLevelID(String nexLevelID) {
            NexLevelID = nexLevelID;
        }

        public long getNextExperience() {
            return NextExperience;
        }

        public void setNextExperience(long nextExperience) {
            NextExperience = nextExperience;
        }

        public String getNextLevelName() {
            return NextLevelName;
        }

        public void setNextLevelName(String nextLevelName) {
            NextLevelName = nextLevelName;
        }

        public String getPrivilege() {
            return Privilege;
        }

        public void setPrivilege(String privilege) {
            Privilege = privilege;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getStrategy() {
            return Strategy;
        }

        public void setStrategy(String strategy) {
            Strategy = strategy;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }
    }

    /**
     * Mirrors CharmInfoBean field for field, plus NewLevelImg. The two have no common parent here,
     * so code that shows either track must handle each type separately or copy values between
     * them.
     */
    public static class WealthInfoBean implements Serializable {

        private String DivisionName;
        /**
         * As in the charm track, experience figures are long, and the next level id is text while
         * LevelID is an int.
         */
        private long Experience;
        private int LevelID;
        private String LevelImg;//等级图片
        private String LevelName;
        /**
         * Only the wealth track has this second image field, and this class does not relate it to
         * LevelImg.
         */
        private String NewLevelImg;
        private String NexLevelID;//当前等级下一等级ID
        private long NextExperience;//升级下一程度所需经验值
        private String NextLevelName;//下一等级名字
        private String Privilege;
        private String Remark;
        private String Strategy;
        private String UserID;//加密的用户ID

        public String getDivisionName() {
            return DivisionName;
        }

        public void setDivisionName(String divisionName) {
            DivisionName = divisionName;
        }

        public long getExperience() {
            return Experience;
        }

        public void setExperience(long experience) {
            Experience = experience;
        }

        public int getLevelID() {
            return LevelID;
        }

        public void setLevelID(int levelID) {
            LevelID = levelID;
        }

        public String getLevelImg() {
            return LevelImg;
        }

        public void setLevelImg(String levelImg) {
            LevelImg = levelImg;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String levelName) {
            LevelName = levelName;
        }

        public String getNewLevelImg() {
            return NewLevelImg;
        }

        public void setNewLevelImg(String newLevelImg) {
            NewLevelImg = newLevelImg;
        }

        public String getNexLevelID() {
            return NexLevelID;
        }

        public void setNexLevelID(String nexLevelID) {
            NexLevelID = nexLevelID;
        }

        public long getNextExperience() {
            return NextExperience;
        }

        public void setNextExperience(long nextExperience) {
            NextExperience = nextExperience;
        }

        public String getNextLevelName() {
            return NextLevelName;
        }

        public void setNextLevelName(String nextLevelName) {
            NextLevelName = nextLevelName;
        }

        public String getPrivilege() {
            return Privilege;
        }

        public void setPrivilege(String privilege) {
            Privilege = privilege;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getStrategy() {
            return Strategy;
        }

        public void setStrategy(String strategy) {
            Strategy = strategy;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }
    }
}
