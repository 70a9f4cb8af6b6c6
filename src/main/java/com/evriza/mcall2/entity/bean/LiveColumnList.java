/*
 * Lists the live-room columns in OnlyOneData. Each OnlyOneDataBean carries an id, a title, its
 * banners and its ranking entries, and every class along the list is Serializable.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间栏目列表
 */
public class LiveColumnList implements Serializable {

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean implements Serializable {
        /**
         * Banners : [{"BusinessID":"","BusinessType":"3","HttpUrl":"","ID":1,"ImgUrl":"public/style/system/star_bg1.png","Title":"nihao","Type":"1"}]
         * ID : 1
         * IsBanner : false
         * RankDic : [{"LiveID":1,"R_Number":"1","RankName":"魅力榜"},{"LiveID":1,"R_Number":"2","RankName":"贡献榜"}]
         * Title : 热门
         */

        private List<BannerBean> Banners;
        /**
         * IsBanner is stored apart from Banners, so the flag and the list can disagree. The sample
         * has IsBanner false with one banner in the list.
         */
        private int ID;
        // 是否存在banner
        private boolean IsBanner;
        private List<LiveRankBean> RankDic;
        private String Title;

        public List<BannerBean> getBanners() {
            return Banners;
        }

        public int getID() {
            return ID;
        }

        /**
         * Ranking entries of the column. The sample has two, with R_Number 1 and 2.
         */
        public List<LiveRankBean> getRankDic() {
            return RankDic;
        }

        public String getTitle() {
            return Title;
        }

        /**
         * Named isIsBanner because the field is IsBanner.
         */
        public boolean isIsBanner() {
            return IsBanner;
        }

        public void setBanners(List<BannerBean> Banners) {
            this.Banners = Banners;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setIsBanner(boolean IsBanner) {
            this.IsBanner = IsBanner;
        }

        public void setRankDic(List<LiveRankBean> RankDic) {
            this.RankDic = RankDic;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }

}
