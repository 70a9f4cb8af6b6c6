/*
 * Holds the outcome of sending a lucky gift: an order id, a returned amount and its title, a win
 * flag, the user's balance, a notice text, extra income for the sender and the receiving user's
 * id. Amount types are mixed: MyMoney is a double while Doubling and SenderIncome are Strings, so
 * they need converting before being combined. All accessors pass values through unchanged.
 */
package com.evriza.mcall2.entity.bean;

public class LuckyGiftBean {
    /**
     * "BuyGoodID":"关联订单号",
     * "Doubling":"返回金额",
     * "DoublingTitle":"返回金额标题",
     * "IsWinning":"是否中奖 1中奖 0未中奖",
     * "MyMoney":"用户余额",
     * "NoticeContent":"全服提示信息",
     * "SenderIncome":"赠送者追加米币",
     * "ToUserID":"被赠送者ID",
     */

    /* 关联订单号 */
    private String BuyGoodID;
    /* 返回金额 */
    private String Doubling;
    /* 返回金额标题 */
    private String DoublingTitle;
    /* 1中奖 0未中奖 */
    private int IsWinning;
    /* 用户余额 */
    private double MyMoney;
    /* 全服提示信息 */
    private String NoticeContent;
    /* 赠送者追加米币 */
    private String SenderIncome;
    /* 被赠送者ID */
    private String ToUserID;

    public String getBuyGoodID() {
        return BuyGoodID;
    }

    public String getDoubling() {
        return Doubling;
    }

    public String getDoublingTitle() {
        return DoublingTitle;
    }

    /**
     * Stored as an int, so a win test must compare with 1; the default 0 also reads as no win.
     */
    public int getIsWinning() {
        return IsWinning;
    }

    public double getMyMoney() {
        return MyMoney;
    }

    public String getNoticeContent() {
        return NoticeContent;
    }

    public String getSenderIncome() {
        return SenderIncome;
    }

    public String getToUserID() {
        return ToUserID;
    }

    public void setBuyGoodID(String buyGoodID) {
        BuyGoodID = buyGoodID;
    }

    public void setDoubling(String doubling) {
        Doubling = doubling;
    }

    public void setDoublingTitle(String doublingTitle) {
        DoublingTitle = doublingTitle;
    }

    public void setIsWinning(int isWinning) {
        IsWinning = isWinning;
    }

    public void setMyMoney(double myMoney) {
        MyMoney = myMoney;
    }

    public void setNoticeContent(String noticeContent) {
        NoticeContent = noticeContent;
    }

    public void setSenderIncome(String senderIncome) {
        SenderIncome = senderIncome;
    }

    public void setToUserID(String toUserID) {
        ToUserID = toUserID;
    }
}
