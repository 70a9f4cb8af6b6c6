/*
 * Holds what a lucky-draw screen shows in one Serializable object: the intro, the streak count,
 * three spending amounts, the total prize, the top winner's details and four lists of rules and
 * records. Each list has its own static nested Serializable type, so the whole object graph
 * serializes together as long as the list instances are serializable. Getters return the stored
 * objects themselves, and setters store what they are given, with no copying, checks or
 * conversion.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;
import java.util.List;

public class LuckyTreasureInfo implements Serializable {

    private String introduce;//抽奖介绍
    private int luckyTreasureClick;//抽奖连击数
    /**
     * The three spending amounts are ints, while totalPrize and every prizeMoney are strings.
     * Amounts therefore cannot be compared or summed here without parsing.
     */
    private int fistTimes;//第1次消费金额
    private int secondTimes;//第2次消费金额
    private int thirdTimes;//第3次消费金额
    private String totalPrize;//总中奖金额
    /**
     * A single object, not a list. It is null until set, and getZjInfo returns that null
     * unchanged.
     */
    private ZjInfoBean zjInfo;//最有大奖中奖信息
    /**
     * All four lists keep the references they are given, so mutating a list returned by a getter
     * changes this object's data.
     */
    private List<RuleBean> rule;//抽奖规则
    private List<AllRecordBean> allRecord;//历史最高中奖记录
    private List<MyRecordBean> myRecord;//个人中奖记录
    private List<ConsumeInfoBean> consumeInfo;//当月连续消费最多

    public List<AllRecordBean> getAllRecord() {
        return allRecord;
    }

    public List<ConsumeInfoBean> getConsumeInfo() {
        return consumeInfo;
    }

    public int getFistTimes() {
        return fistTimes;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getLuckyTreasureClick() {
        return luckyTreasureClick;
    }

    public List<MyRecordBean> getMyRecord() {
        return myRecord;
    }

    public List<RuleBean> getRule() {
        return rule;
    }

    public int getSecondTimes() {
        return secondTimes;
    }

    public int getThirdTimes() {
        return thirdTimes;
    }

    public String getTotalPrize() {
        return totalPrize;
    }

    public ZjInfoBean getZjInfo() {
        return zjInfo;
    }

    public void setAllRecord(List<AllRecordBean> allRecord) {
        this.allRecord = allRecord;
    }

    public void setConsumeInfo(List<ConsumeInfoBean> consumeInfo) {
        this.consumeInfo = consumeInfo;
    }

    public void setFistTimes(int fistTimes) {
        this.fistTimes = fistTimes;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLuckyTreasureClick(int luckyTreasureClick) {
        this.luckyTreasureClick = luckyTreasureClick;
    }

    public void setMyRecord(List<MyRecordBean> myRecord) {
        this.myRecord = myRecord;
    }

    public void setRule(List<RuleBean> rule) {
        this.rule = rule;
    }

    public void setSecondTimes(int secondTimes) {
        this.secondTimes = secondTimes;
    }

    public void setThirdTimes(int thirdTimes) {
        this.thirdTimes = thirdTimes;
    }

    public void setTotalPrize(String totalPrize) {
        this.totalPrize = totalPrize;
    }

    public void setZjInfo(ZjInfoBean zjInfo) {
        this.zjInfo = zjInfo;
    }

    /**
     * Has the same three fields as the first three of AllRecordBean, but it is a separate type
     * with no time field.
     */
    public static class ZjInfoBean implements Serializable{

        private String headImage;
        private String nickName;
        private String prizeMoney;

        public String getHeadImage() {
            return headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPrizeMoney() {
            return prizeMoney;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPrizeMoney(String prizeMoney) {
            this.prizeMoney = prizeMoney;
        }
    }

    /**
     * One rule as a title and body pair. Rules appear in whatever order the list holds them.
     */
    public static class RuleBean implements Serializable{

        private String title;
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Adds a time string to the winner fields; the time is kept as text and never parsed here.
     */
    public static class AllRecordBean implements Serializable{

        private String headImage;
        private String nickName;
        private String prizeMoney;
        private String time;

        public String getHeadImage() {
            return headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPrizeMoney() {
            return prizeMoney;
        }

        public String getTime() {
            return time;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPrizeMoney(String prizeMoney) {
            this.prizeMoney = prizeMoney;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One personal record: cjTimes is an int count, type is an int code with no values defined in
     * this class, and prizeMoney and time are strings.
     */
    public static class MyRecordBean implements Serializable{

        private int cjTimes;
        private String prizeMoney;
        private String time;
        private int type;

        public int getCjTimes() {
            return cjTimes;
        }

        public String getPrizeMoney() {
            return prizeMoney;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public void setCjTimes(int cjTimes) {
            this.cjTimes = cjTimes;
        }

        public void setPrizeMoney(String prizeMoney) {
            this.prizeMoney = prizeMoney;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One consumption ranking entry: a count plus the user's image and name. It has no amount
     * field of its own.
     */
    public static class ConsumeInfoBean implements Serializable{

        /**
         * Same field name as MyRecordBean.cjTimes, but the two classes are unrelated types.
         */
        private int cjTimes;
        private String headImage;
        private String nickName;

        public int getCjTimes() {
            return cjTimes;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public void setCjTimes(int cjTimes) {
            this.cjTimes = cjTimes;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
