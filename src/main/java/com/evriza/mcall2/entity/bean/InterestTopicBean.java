/*
 * Holds the interest-topic payload: a count plus a list of InterestDataBean entries, each with an
 * id, an image path, a type name and a 0/1 selection flag. Callers read or toggle an entry's flag
 * through isSelected and setSelected, which convert between the int kept in IsSelect and a
 * boolean. Both classes implement Serializable, so the whole tree can be serialized together.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 兴趣话题model
 */
public class InterestTopicBean implements Serializable{


    /**
     * InterestData : [{"AutoID":4,"InterestUrl":"public/style/system/interests/5.png","TypeName":"亲密爱恋","IsSelect":1},{"AutoID":5,"InterestUrl":"public/style/system/interests/6.png","TypeName":"御姐萝莉","IsSelect":1},{"AutoID":6,"InterestUrl":"public/style/system/interests/7.png","TypeName":"彩虹恋人","IsSelect":1},{"AutoID":7,"InterestUrl":"public/style/system/interests/8.png","TypeName":"微信","IsSelect":1},{"AutoID":40,"InterestUrl":"/public/style/system/interests/0.jpg","TypeName":"qq","IsSelect":0}]
     * count : 5
     */

    private int count;
    /**
     * Field names keep the capitalized keys of the sample above. The count is stored on its own
     * and nothing here keeps it equal to the list size; in the sample both happen to be 5.
     */
    private List<InterestDataBean> InterestData;

    public int getCount() {
        return count;
    }

    public List<InterestDataBean> getInterestData() {
        return InterestData;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInterestData(List<InterestDataBean> InterestData) {
        this.InterestData = InterestData;
    }

    public static class InterestDataBean implements Serializable{
        /**
         * AutoID : 4
         * InterestUrl : public/style/system/interests/5.png
         * TypeName : 亲密爱恋
         * IsSelect : 1
         */

        private int AutoID;
        private String InterestUrl;
        private String TypeName;
        private int IsSelect;

        public int getAutoID() {
            return AutoID;
        }

        public String getInterestUrl() {
            return InterestUrl;
        }

        public int getIsSelect() {
            return IsSelect;
        }

        public String getTypeName() {
            return TypeName;
        }

        /**
         * True only when IsSelect is exactly 1. A value of 0, as in the sample entry with AutoID
         * 40, or any other value reads as not selected.
         */
        public boolean isSelected() {
            return getIsSelect()==1;
        }

        public void setAutoID(int AutoID) {
            this.AutoID = AutoID;
        }

        public void setInterestUrl(String InterestUrl) {
            this.InterestUrl = InterestUrl;
        }

        public void setIsSelect(int IsSelect) {
            this.IsSelect = IsSelect;
        }

        /**
         * Writes 1 for true and 0 for false, so after this call only those two values are stored.
         */
        public void setSelected(boolean select) {
            IsSelect = select?1:0;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }
    }
}
