/*
 * Describes one gift item and, through GiftIdentify, one gift-sending event: price, kind, image
 * and animation links, sender and target details, counts and display timing. Several fields are
 * reached by more than one accessor pair, so writing through one name changes what the other
 * returns. Instances are ordered by latest refresh time via compareTo and can be shallow-cloned.
 * They are Serializable with no serialVersionUID, so the runtime derives one from the class shape
 * and any change to members alters it.
 */
package com.evriza.mcall2.entity.bean;

import com.evriza.mcall2.entity.bean.Base.GiftIdentify;

import java.io.Serializable;
import java.util.List;

public class GiftListBean implements GiftIdentify, Serializable,Cloneable {

    private int AutoID;
    private String SmallUrl;
    private String BigUrl;
    private String FileUrl;
    private int CostScore;
    private int GoodsType;
    private String GoodsName;
    private int GiftAttributes;
    private String GiftDesc;
    private int Multiple;
    private double UnitPrice;
    /**
     * count backs both getGiftNum/setGiftNum and getTheSendGiftSize/setTheSendGiftSize; setting 5
     * through either makes both getters return 5.
     */
    private int count;
    /**
     * giftCount is a double separate from count and from sendGiftCount; getGiftCount returns this
     * field, while the GiftIdentify method getTheGiftCount returns sendGiftCount.
     */
    private double giftCount;
    private boolean IsVIPCanBuy;
    private boolean IsBless;
    private int publicState;
    /**
     * userList is stored and returned by reference and is shared with clones.
     */
    private List<String> userList;
    private boolean multiUser;
    private boolean isSelect;
    /**
     * sendNum, sendUserNick, toNum and sendGiftType are public, so they can be written directly
     * without the setters.
     */
    public String sendNum;
    public String sendUserNick;
    public String toNum;
    private String number;
    public int sendGiftType;
    private String SvgaUrl;
    private String atUserNick;
    private String atUserNum;


    private boolean doubleClick;
    private boolean IsClick;

    private String sendIcon;

    /**
     * Default stay time of 3 * 1000 = 3000, kept per instance and replaceable through
     * setTheGiftStay.
     */
    private long giftStayTime = 3 * 1000;
    private long latestRefreshTime;  //刷新时间
    private int currentIndex;  //当前位置
    private int sendGiftCount;
    /**
     * Shallow copy from Object.clone: primitives and String references are duplicated, but the
     * clone shares the same userList instance with the original. Because the class implements
     * Cloneable, super.clone does not throw CloneNotSupportedException here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        return super.clone();
    }

    public boolean isMultiUser() {
        return multiUser;
    }

    public String getAtUserNick() {
        return atUserNick;
    }

    public void setAtUserNick(String atUserNick) {
        this.atUserNick = atUserNick;
    }

    public String getAtUserNum() {
        return atUserNum;
    }

    public void setAtUserNum(String atUserNum) {
        this.atUserNum = atUserNum;
    }

    public String getSvgaUrl() {
        return SvgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        SvgaUrl = svgaUrl;
    }

    public int getPublicState() {
        return publicState;
    }

    public void setPublicState(int publicState) {
        this.publicState = publicState;
    }

    public boolean isClick() {
        return IsClick;
    }

    public void setClick(boolean click) {
        IsClick = click;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<String> getUserList() {
        return userList;
    }

    public void setUserList(List<String> userList) {
        this.userList = userList;
    }

    public void setMultiUser(boolean multiUser) {
        this.multiUser = multiUser;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSendNum() {
        return sendNum;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

    public String getSendUserNick() {
        return sendUserNick;
    }

    public void setSendUserNick(String sendUserNick) {
        this.sendUserNick = sendUserNick;
    }

    public String getToNum() {
        return toNum;
    }

    public void setToNum(String toNum) {
        this.toNum = toNum;
    }

    public double getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(double giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftNum() {
        return count;
    }

    public void setGiftNum(int giftNum) {
        this.count = giftNum;
    }

    public int getSendGiftType() {
        return sendGiftType;
    }

    public void setSendGiftType(int sendGiftType) {
        this.sendGiftType = sendGiftType;
    }

    public boolean isDoubleClick() {
        return doubleClick;
    }

    public void setDoubleClick(boolean doubleClick) {
        this.doubleClick = doubleClick;
    }

    public int getMultiple() {
        return Multiple;
    }

    public void setMultiple(int multiple) {
        Multiple = multiple;
    }

    /**
     * GoodsType is exposed under the name type.
     */
    public int getType() {
        return GoodsType;
    }

    public void setType(int type) {
        this.GoodsType = type;
    }

    public int getAutoID() {
        return AutoID;
    }

    public void setAutoID(int autoID) {
        AutoID = autoID;
    }

    public String getSmallUrl() {
        return SmallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        SmallUrl = smallUrl;
    }

    public String getBigUrl() {
        return BigUrl;
    }
    public void setBigUrl(String bigUrl) {
        BigUrl = bigUrl;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String FileUrl) {
        this.FileUrl = FileUrl;
    }

    public int getCostScore() {
        return CostScore;
    }

    public void setCostScore(int costScore) {
        CostScore = costScore;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public int getGiftAttributes() {
        return GiftAttributes;
    }

    public void setGiftAttributes(int giftAttributes) {
        GiftAttributes = giftAttributes;
    }

    public String getGiftDesc() {
        return GiftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        GiftDesc = giftDesc;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }

    /**
     * isIsVIPCanBuy pairs with setIsVIPCanBuy; setVIPCanBuy writes the same field, so either
     * setter changes what this returns.
     */
    public boolean isIsVIPCanBuy() {
        return IsVIPCanBuy;
    }

    public void setIsVIPCanBuy(boolean IsVIPCanBuy) {
        this.IsVIPCanBuy = IsVIPCanBuy;
    }

    public void setVIPCanBuy(boolean IsVIPCanBuy) {
        this.IsVIPCanBuy = IsVIPCanBuy;
    }

    public boolean isBless() {
        return IsBless;
    }

    public void setBless(boolean bless) {
        IsBless = bless;
    }

    /**
     * The icon field is sendIcon, reached through the GiftIdentify names getFromIcon and
     * setFromIcon.
     */
    @Override
    public String getFromIcon() {
        return sendIcon;
    }

    @Override
    public void setFromIcon(String sendIcon) {
        this.sendIcon = sendIcon;
    }

    /**
     * Orders ascending by latest refresh time using Long.compare, which cannot overflow as
     * subtraction could; times 100 and 250 give a negative result, so this instance sorts first.
     * Equal times compare as 0 regardless of other fields.
     */
    @Override
    public int compareTo(GiftIdentify giftListBean) {
        return Long.compare(this.getTheLatestRefreshTime(), giftListBean.getTheLatestRefreshTime());
    }

    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }

    @Override
    public void setTheGiftStay(long giftStay) {
        this.giftStayTime = giftStay;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return latestRefreshTime;
    }

    @Override
    public void setTheLatestRefreshTime(long latestTime) {
        this.latestRefreshTime = latestTime;
    }

    @Override
    public int getTheCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void setTheCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Same field as getAutoID, so the gift id and AutoID never differ.
     */
    @Override
    public int getTheGiftId() {
        return AutoID;
    }

    @Override
    public void setTheGiftId(int giftId) {
        AutoID = giftId;
    }

    @Override
    public int getTheSendGiftSize() {
        return count;
    }

    @Override
    public void setTheSendGiftSize(int size) {
        this.count = size;
    }

    /**
     * Returns sendGiftCount, not giftCount or count.
     */
    @Override
    public int getTheGiftCount() {
        return sendGiftCount;
    }

    @Override
    public void setTheGiftCount(int giftCount) {
        this.sendGiftCount = giftCount;
    }

    /**
     * Returns sendNum but maps null to the empty string, unlike getSendNum, which returns null as
     * is.
     */
    @Override
    public String getTheUserId() {
        return sendNum == null ? "" : sendNum;
    }

    @Override
    public void setTheUserId(String userId) {
        this.sendNum = userId;
    }
}
