/*
 * Carries the medal-gift screen's data. OnlyOneData holds an IsLightUpBean and a NotLightUpBean,
 * each pairing a Count with a flat list of LightGiftItemBean gifts. LightAllBean instead groups
 * its gifts into labelled LightGiftMapBean lists. None of the classes here implements
 * Serializable.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * 勋章礼物
 */

public class LightBean {

    /**
     * IsLightUp : {"Count":1,"List":[{"BuyNumber":8137,"Gid":45,"GiftName":"小丑","GiftUrl":"public/gift/24.png","IsLuckyGift":0,"Label":"","LevelType":1,"MCoin":200,"MoviewUrl":"public/gift/gift/45.gif"}]}
     * NotLightUp : {"Count":3,"List":[{"BuyNumber":8137,"Gid":122,"GiftName":"妖怪","GiftUrl":"public/gift/111.png","IsLuckyGift":0,"Label":"","LevelType":1,"MCoin":2300,"MoviewUrl":"public/gift/gift/111.gif"},{"BuyNumber":8137,"Gid":45,"GiftName":"小丑","GiftUrl":"public/gift/24.png","IsLuckyGift":0,"Label":"","LevelType":1,"MCoin":200,"MoviewUrl":"public/gift/gift/45.gif"},{"BuyNumber":8137,"Gid":39,"GiftName":"狙击枪","GiftUrl":"public/gift/18.png","IsLuckyGift":0,"Label":"","LevelType":1,"MCoin":800,"MoviewUrl":"public/gift/gift/39.gif"}]}
     */

    private OnlyOneDataBean OnlyOneData;

    /**
     * Null until set. Callers go through this, then getIsLightUp or getNotLightUp, then getList,
     * and any step can return null.
     */
    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        /**
         * Count : 1
         * List : [{"BuyNumber":8137,"Gid":45,"GiftName":"小丑","GiftUrl":"public/gift/24.png","IsLuckyGift":0,"Label":"","LevelType":1,"MCoin":200,"MoviewUrl":"public/gift/gift/45.gif"}]
         */

        private IsLightUpBean IsLightUp;
        /**
         * Count : 3
         * List : [{"BuyNumber":8137,"Gid":122,"GiftName":"妖怪","GiftUrl":"public/gift/111.png","IsLuckyGift":0,"Label":"","LevelType":1,"MCoin":2300,"MoviewUrl":"public/gift/gift/111.gif"},{"BuyNumber":8137,"Gid":45,"GiftName":"小丑","GiftUrl":"public/gift/24.png","IsLuckyGift":0,"Label":"","LevelType":1,"MCoin":200,"MoviewUrl":"public/gift/gift/45.gif"},{"BuyNumber":8137,"Gid":39,"GiftName":"狙击枪","GiftUrl":"public/gift/18.png","IsLuckyGift":0,"Label":"","LevelType":1,"MCoin":800,"MoviewUrl":"public/gift/gift/39.gif"}]
         */

        private NotLightUpBean NotLightUp;

        /**
         * In the sample this half has Count 1 and a one-item list. Count is stored on its own,
         * though, and is not derived from the list.
         */
        public IsLightUpBean getIsLightUp() {
            return IsLightUp;
        }

        public void setIsLightUp(IsLightUpBean IsLightUp) {
            this.IsLightUp = IsLightUp;
        }

        /**
         * The sample has Count 3 with three gifts, Gid 122, 45 and 39. Gid 45 also appears in the
         * lit list, so this class does not keep the two lists disjoint.
         */
        public NotLightUpBean getNotLightUp() {
            return NotLightUp;
        }

        public void setNotLightUp(NotLightUpBean NotLightUp) {
            this.NotLightUp = NotLightUp;
        }

        public static class IsLightUpBean {
            /**
             * Holds the lit count and list. The field named List shares its name with
             * java.util.List, which Java allows because it looks up variable names and type names
             * separately.
             */
            private int Count;
            /**
             * BuyNumber : 8137
             * Gid : 45
             * GiftName : 小丑
             * GiftUrl : public/gift/24.png
             * IsLuckyGift : 0
             * Label :
             * LevelType : 1
             * MCoin : 200
             * MoviewUrl : public/gift/gift/45.gif
             */

            private String Label;
            private List<LightGiftItemBean> List;

            public int getCount() {
                return Count;
            }

            public void setCount(int Count) {
                this.Count = Count;
            }

            public List<LightGiftItemBean> getList() {
                return List;
            }

            /**
             * The parameter named List shadows the field, so this.List is needed to reach the
             * field.
             */
            public void setList(List<LightGiftItemBean> List) {
                this.List = List;
            }

        }

        /**
         * Same shape as IsLightUpBean, without the Label field.
         */
        public static class NotLightUpBean {
            private int Count;
            /**
             * BuyNumber : 8137
             * Gid : 122
             * GiftName : 妖怪
             * GiftUrl : public/gift/111.png
             * IsLuckyGift : 0
             * Label :
             * LevelType : 1
             * MCoin : 2300
             * MoviewUrl : public/gift/gift/111.gif
             */

            private List<LightGiftItemBean> List;

            public int getCount() {
                return Count;
            }

            public void setCount(int Count) {
                this.Count = Count;
            }

            public List<LightGiftItemBean> getList() {
                return List;
            }

            public void setList(List<LightGiftItemBean> List) {
                this.List = List;
            }



        }
    }
}
