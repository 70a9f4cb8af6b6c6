/*
 * Holds a list of goods entries. Each entry carries prices, scores, time strings, media links
 * (DefaultUrl, FileUrl, GifUrl, SvgaUrl) and int status values. Both the holder and the entry
 * class implement Serializable, so the structure can go through Java serialization as long as the
 * list object set in is itself serializable. Most accessors map one-to-one onto a field, but two
 * pairs reach a field under another name: getIsEnable/setIsEnable share GoodsStatus, and
 * getType/setType reach HotType.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class HorseListBean implements Serializable{

    /**
     * The getter returns the same list reference that was set, and the list is null until set.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    /**
     * The entry is Serializable on its own because list elements are written along with the
     * holder. Every field is an int, a String or a boolean, so no further class has to be
     * serializable.
     */
    public static class OnlyOneDataBean implements Serializable{

        /**
         * AddTime, EndTime, ExpireTime and LastUpdateTime are kept as unparsed strings. ExpireHour
         * and ValidDay are separate ints that nothing here derives from those strings, so the two
         * can disagree.
         */
        private String AddTime;
        private int AutoID;
        private int BID;
        private int CanBuyLevel;
        private int CostScore;
        private String DefaultUrl;
        private String EndTime;
        private int ExpireHour;
        private String ExpireTime;
        /**
         * FactUnitPrice and UnitPrice are strings returned unparsed, while FactUnitScore and
         * CostScore are ints. Any arithmetic on a price has to parse it first and cope with null.
         */
        private String FactUnitPrice;
        private int FactUnitScore;
        private String FileUrl;
        private int FromUserID;
        private String GifUrl;
        private String GoodsName;
        private int GoodsStatus;
        private int HotType;
        private int IsExpire;
        private int IsUse;
        private String LastUpdateTime;
        private int OrderNo;
        private String SvgaUrl;
        private String UnitPrice;
        private int ValidDay;

        /**
         * setAdd and isAdd form a boolean property over the isAdd field. The field is declared
         * below its setter, which Java allows, and it defaults to false.
         */
        public void setAdd(boolean add) {
            isAdd = add;
        }

        private boolean isAdd;

        public boolean isAdd() {
            return isAdd;
        }

        public String getAddTime() {
            return AddTime;
        }

        public int getAutoID() {
            return AutoID;
        }

        public int getBID() {
            return BID;
        }

        public int getCanBuyLevel() {
            return CanBuyLevel;
        }

        public int getCostScore() {
            return CostScore;
        }

        public String getDefaultUrl() {
            return DefaultUrl;
        }

        public String getEndTime() {
            return EndTime;
        }

        public int getExpireHour() {
            return ExpireHour;
        }

        public String getExpireTime() {
            return ExpireTime;
        }

        public String getFactUnitPrice() {
            return FactUnitPrice;
        }

        public int getFactUnitScore() {
            return FactUnitScore;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public int getFromUserID() {
            return FromUserID;
        }

        public String getGifUrl() {
            return GifUrl;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public int getGoodsStatus() {
            return GoodsStatus;
        }

        //获取展示状态
        public int getIsEnable(){
            // Returns GoodsStatus itself, so the display state and the goods status are one value.
            // setIsEnable and setGoodsStatus both overwrite it, and the last call wins.
            return GoodsStatus;
        }

        public int getIsExpire() {
            return IsExpire;
        }

        public int getIsUse() {
            return IsUse;
        }

        public String getLastUpdateTime() {
            return LastUpdateTime;
        }

        public int getOrderNo() {
            return OrderNo;
        }

        public String getSvgaUrl() {
            return SvgaUrl;
        }

        /**
         * HotType has no getHotType or setHotType, so it is reachable only through getType and
         * setType.
         */
        public int getType() {
            return HotType;
        }

        public String getUnitPrice() {
            return UnitPrice;
        }

        public int getValidDay() {
            return ValidDay;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public void setBID(int BID) {
            this.BID = BID;
        }

        public void setCanBuyLevel(int CanBuyLevel) {
            this.CanBuyLevel = CanBuyLevel;
        }

        public void setCostScore(int CostScore) {
            this.CostScore = CostScore;
        }

        public void setDefaultUrl(String DefaultUrl) {
            this.DefaultUrl = DefaultUrl;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setExpireHour(int ExpireHour) {
            this.ExpireHour = ExpireHour;
        }

        public void setExpireTime(String ExpireTime) {
            this.ExpireTime = ExpireTime;
        }

        public void setFactUnitPrice(String FactUnitPrice) {
            this.FactUnitPrice = FactUnitPrice;
        }

        public void setFactUnitScore(int FactUnitScore) {
            this.FactUnitScore = FactUnitScore;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public void setFromUserID(int FromUserID) {
            this.FromUserID = FromUserID;
        }

        public void setGifUrl(String GifUrl) {
            this.GifUrl = GifUrl;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public void setGoodsStatus(int GoodsStatus) {
            this.GoodsStatus = GoodsStatus;
        }





        /**
         * Writes the same field as setGoodsStatus. For example, setGoodsStatus(1) followed by
         * setIsEnable(0) leaves both getGoodsStatus() and getIsEnable() returning 0.
         */
        public void setIsEnable(int isEnable) {
            this.GoodsStatus = isEnable;
        }

        public void setIsExpire(int IsExpire) {
            this.IsExpire = IsExpire;
        }

        public void setIsUse(int IsUse) {
            this.IsUse = IsUse;
        }

        public void setLastUpdateTime(String LastUpdateTime) {
            this.LastUpdateTime = LastUpdateTime;
        }

        public void setOrderNo(int OrderNo) {
            this.OrderNo = OrderNo;
        }

        public void setSvgaUrl(String SvgaUrl) {
            this.SvgaUrl = SvgaUrl;
        }

        public void setType(int type) {
            this.HotType = type;
        }

        public void setUnitPrice(String UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public void setValidDay(int ValidDay) {
            this.ValidDay = ValidDay;
        }


    }
}
