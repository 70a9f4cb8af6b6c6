/*
 * Pairs a list of gift entries with a list of rule entries. The gift list is read and written
 * through getOnlyOneData and setOnlyOneData rather than accessors named after GiftList. Both lists
 * are null until set.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class LiveRoomGift {

    /**
     * Its element type is LuckyTreasureBean.RuleBean, a different class from the RuleBean nested
     * below even though the simple names match.
     */
    private List<LuckyTreasureBean.RuleBean> Rule;
    private List<GiftListBean> GiftList;

    public List<GiftListBean> getOnlyOneData() {
        return GiftList;
    }

    public List<LuckyTreasureBean.RuleBean> getRule() {
        return Rule;
    }

    public void setOnlyOneData(List<GiftListBean> onlyOneData) {
        GiftList = onlyOneData;
    }

    public void setRule(List<LuckyTreasureBean.RuleBean> rule) {
        Rule = rule;
    }

    /**
     * A title and content pair, both stored as given.
     */
    public static class RuleBean {

        private String Content;
        private String Title;

        public String getContent() {
            return Content;
        }

        public String getTitle() {
            return Title;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }


}
