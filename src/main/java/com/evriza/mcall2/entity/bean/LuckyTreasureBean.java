/*
 * Models one lucky-treasure screen as a Serializable tree: top-level fields give the click flag,
 * three prize tiers with their minimums, a countdown, the balance, a notice and the user's
 * numbers, and six lists hold nested records for participants, the user's own entries, latest
 * wins, ordinary wins, rules and top spenders. Each nested type is a static class that also
 * implements Serializable, which Java serialization needs for every object reachable from the
 * root. Accessors pass references through, so lists are shared with their setter's caller and are
 * null until set.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class LuckyTreasureBean implements Serializable{
    /**
     * CanClick {0/1}：是否可以点击 0 不可以 1 可以
     * ConsumeRecord：幸运夺宝抽奖记录 已经参与的人员
     * ---DataUrl：用户头像
     * ---LuckDrawCount：我的幸运抽奖次数
     * ---NickName：用户昵称
     * CountDown：幸运夺宝倒计时
     * FirstMB：一等奖米币{底部一等奖的米币}
     * Introduce：公告
     * LuckyNumber：我的幸运抽奖号码集合
     * LuckyPrizeMinValue：幸运夺宝参与幸运抽奖最低限制 {标题上方左下角的限制抽奖的数量}
     * MyConsumeRecord：我的消费记录
     * ---AddTime：消费时间
     * ---COUNT：抽奖次数
     * ---LuckyNumber：幸运号集合
     * NewWinRecord：最新中奖纪录
     * ---DataUrl：中奖人头像
     * ---NickName：中奖人名称
     * ---WinMoney：中奖人的奖励米币
     * Rule：规则
     * ---Content：规则详情
     * ---Title：规格标题
     * SecondMB：二等奖米币{底部二等奖的米币}
     * SecondType：下注的最低米币数量
     * ThirdMB：三等奖米币{底部三等奖的米币}
     * ThirdType：下注的最低米币数量
     * TopConsumeRecord：幸运夺宝总抽奖记录 充值记录
     * ---DataUrl：用户头像
     * ---NickName：用户昵称
     * ---Count：中奖次数
     * TotalMoney：用户余额
     * WinRecord：中奖人
     * ---DataUrl：中奖人头像地址
     * ---NickName：中奖人名称
     * ---WinMoney：中奖人的奖励米币
     * ---AddTime：中奖时间
     */

    /**
     * 是否可以点击
     */
    private int CanClick;
    /**
     * 我的幸运抽奖记录
     */
    private List<MyConsumeRecordBean> MyConsumeRecord;

    /**
     * 一等奖米币
     */
    private String FirstMB;
    /**
     * 二等奖米币
     */
    private String SecondMB;
    /**
     * 三等奖米币
     */
    private String ThirdMB;
    /**
     * TotalMoney, listed in the header as the user's balance, is held as a String, so it needs
     * parsing before arithmetic.
     */
    private String TotalMoney;
    private String Introduce;
    /*
    获取总中奖记录
     */
    private List<NewWinRecordBean> NewWinRecord;
    /**
     * Rule is a list of RuleBean title and content pairs, kept in whatever order it was set.
     */
    private List<RuleBean> Rule;
    /**
     * 中奖纪录 普通中奖
     */
    private List<WinRecordBean> WinRecord;

    /**
     * 我的幸运参与的号码
     */
    private String LuckyNumber;
    /**
     * 总共参与的人数
     */
    private List<ConsumeRecordBean> ConsumeRecord;
    /**
     * 当前界面最低幸运夺宝参与消费限制
     */
    private String LuckyPrizeMinValue;
    /**
     * 倒计时
     */
    private long CountDown;
    /**
     * 一等奖的最低限制
     */
    private int FirstType;
    /**
     * 二等奖的最低限制
     */
    private int SecondType;
    /**
     * 三等奖的最低限制
     */
    private int ThirdType;
/*获取总充值记录*/
    private List<TopConsumeRecordBean> TopConsumeRecord;

    /**
     * Returns the raw int; per the header 1 allows clicking and 0 does not, and 0 is also the
     * unset default, so an unfilled object reads as not clickable.
     */
    public int getCanClick() {
        return CanClick;
    }

    /**
     * 最新中奖纪录获取
     */
    public static class NewWinRecordBean implements Serializable {

        private String DataUrl;  //头像
        private String NickName;   //名字
        /**
         * WinMoney is a double here, while the same-named field in WinRecordBean and
         * MyConsumeRecordBean is a String, so the two win lists need different formatting.
         */
        private double WinMoney;        //中奖钱数

        public String getDataUrl() {
            return DataUrl;
        }

        public String getNickName() {
            return NickName;
        }

        public double getWinMoney() {
            return WinMoney;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public void setWinMoney(double winMoney) {
            WinMoney = winMoney;
        }
    }

    /**
     * 总充值记录获取
     */
    public static class TopConsumeRecordBean implements Serializable {

        private String DataUrl;
        private String NickName;

        /**
         * The field is named WinMoney but its only accessors are getCount and setCount, which read
         * and write it; this class has no getWinMoney.
         */
        private String WinMoney;     //中奖钱数

        /**
         * Returns the WinMoney field under the name Count, the key the header lists for this
         * record.
         */
        public String getCount() {
            return WinMoney;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public String getNickName() {
            return NickName;
        }

        public void setCount(String count) {
            WinMoney = count;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }
    }

    /**
     * 我的幸运参与的号码数据获取
     */
    public static class MyConsumeRecordBean implements Serializable {

        private String AddTime;
        /**
         * COUNT is upper-case to match the header's key; getCOUNT and setCOUNT read and write it.
         */
        private int COUNT;
        /**
         * IsWin has package access rather than private and is read through isWin and written
         * through setWin.
         */
        boolean IsWin;

        /**
         * Numbers for this one entry, separate from the top-level LuckyNumber that covers all the
         * user's numbers.
         */
        private String LuckyNumber;
        private String WinMoney; //中奖钱数

        public String getAddTime() {
            return AddTime;
        }

        public int getCOUNT() {
            return COUNT;
        }

        public String getLuckyNumber() {
            return LuckyNumber;
        }

        public String getWinMoney() {
            return WinMoney;
        }

        public boolean isWin() {
            return IsWin;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public void setCOUNT(int count) {
            COUNT = count;
        }

        public void setLuckyNumber(String luckyNumber) {
            LuckyNumber = luckyNumber;
        }

        public void setWin(boolean win) {
            IsWin = win;
        }

        public void setWinMoney(String winMoney) {
            WinMoney = winMoney;
        }
    }

    /**
     * 总共参与的人员数据获取
     */
    public static class ConsumeRecordBean implements Serializable {


        private String DataUrl; //当前参与的人的头像
        /**
         * Held as a String, so counts need parsing before they can be summed or compared.
         */
        private String LuckDrawCount; //投注的次数
        private String NickName; //参与人的昵称

        public String getDataUrl() {
            return DataUrl;
        }

        public String getLuckDrawCount() {
            return LuckDrawCount;
        }

        public String getNickName() {
            return NickName;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
        }

        public void setLuckDrawCount(String luckDrawCount) {
            LuckDrawCount = luckDrawCount;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }
    }


    /**
     * Pairs a rule title with its text, matching the header's Title and Content keys under Rule.
     */
    public static class RuleBean implements Serializable {

        private String Content; //规则内容
        private String Title;  //规则名字

        public String getContent() {
            return Content;
        }

        public String getTitle() {
            return Title;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }

    /**
     * 普通中奖记录获取
     */
    public static class WinRecordBean implements Serializable {

        /**
         * All four fields are Strings, including AddTime and WinMoney, and are returned unparsed.
         */
        private String AddTime;
        private String DataUrl;
        private String NickName;
        private String WinMoney;

        public String getAddTime() {
            return AddTime;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public String getNickName() {
            return NickName;
        }

        public String getWinMoney() {
            return WinMoney;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public void setWinMoney(String winMoney) {
            WinMoney = winMoney;
        }
    }

    public void setCanClick(int canClick) {
        CanClick = canClick;
    }

    /**
     * Each participant entry exposes its count only as text through getLuckDrawCount.
     */
    public List<ConsumeRecordBean> getConsumeRecord() {
        return ConsumeRecord;
    }

    public void setConsumeRecord(List<ConsumeRecordBean> consumeRecord) {
        ConsumeRecord = consumeRecord;
    }

    /**
     * A long with no unit stated in this class; returned as set and 0 when unset.
     */
    public long getCountDown() {
        return CountDown;
    }

    public void setCountDown(long countDown) {
        CountDown = countDown;
    }

    public String getFirstMB() {
        return FirstMB;
    }

    public void setFirstMB(String firstMB) {
        FirstMB = firstMB;
    }

    /**
     * FirstType, SecondType and ThirdType are int minimums while the matching prize amounts
     * FirstMB, SecondMB and ThirdMB are Strings.
     */
    public int getFirstType() {
        return FirstType;
    }

    public void setFirstType(int firstType) {
        FirstType = firstType;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    /**
     * One String holds the header's set of numbers; this class does not split it.
     */
    public String getLuckyNumber() {
        return LuckyNumber;
    }

    public void setLuckyNumber(String luckyNumber) {
        LuckyNumber = luckyNumber;
    }

    /**
     * Held as a String though the header calls it a minimum count, so compare it only after
     * parsing.
     */
    public String getLuckyPrizeMinValue() {
        return LuckyPrizeMinValue;
    }

    public void setLuckyPrizeMinValue(String luckyPrizeMinValue) {
        LuckyPrizeMinValue = luckyPrizeMinValue;
    }

    public List<MyConsumeRecordBean> getMyConsumeRecord() {
        return MyConsumeRecord;
    }

    public void setMyConsumeRecord(List<MyConsumeRecordBean> myConsumeRecord) {
        MyConsumeRecord = myConsumeRecord;
    }



    /**
     * Holds NewWinRecordBean items, the only win records here with a numeric amount.
     */
    public List<NewWinRecordBean> getNewWinRecord() {
        return NewWinRecord;
    }

    public void setNewWinRecord(List<NewWinRecordBean> newWinRecord) {
        NewWinRecord = newWinRecord;
    }

    public List<RuleBean> getRule() {
        return Rule;
    }

    public void setRule(List<RuleBean> rule) {
        Rule = rule;
    }

    public String getSecondMB() {
        return SecondMB;
    }

    public void setSecondMB(String secondMB) {
        SecondMB = secondMB;
    }

    public int getSecondType() {
        return SecondType;
    }

    public void setSecondType(int secondType) {
        SecondType = secondType;
    }

    public String getThirdMB() {
        return ThirdMB;
    }

    public void setThirdMB(String thirdMB) {
        ThirdMB = thirdMB;
    }

    public int getThirdType() {
        return ThirdType;
    }

    public void setThirdType(int thirdType) {
        ThirdType = thirdType;
    }

    /**
     * Returns TopConsumeRecordBean entries, whose getCount yields each entry's WinMoney field.
     */
    public List<TopConsumeRecordBean> getTopConsumeRecord() {
        return TopConsumeRecord;
    }

    public void setTopConsumeRecord(List<TopConsumeRecordBean> topConsumeRecord) {
        TopConsumeRecord = topConsumeRecord;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        TotalMoney = totalMoney;
    }

    public List<WinRecordBean> getWinRecord() {
        return WinRecord;
    }

    public void setWinRecord(List<WinRecordBean> winRecord) {
        WinRecord = winRecord;
    }
}
