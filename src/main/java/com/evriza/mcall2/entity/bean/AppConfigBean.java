/*
 * Holds app-wide settings under one OnlyOneData object: a nested group of application and sign
 * keys, a list of expert column categories, a double named LiveSpceialEffectShowDoor,
 * customer-service contact strings and working hours. Readers call getOnlyOneData() first, which
 * returns null until set, and then the nested getters. The key group, the expert list and the
 * double have setters. The two contact strings and WorkingDays have only getters here, so they
 * stay null unless code writes the fields directly.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class AppConfigBean {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        private ZegoKeyBean ZegoKey;
        private List<ExpertBean> ExpertColumn;
        /**
         * A double, so comparisons against it must allow for fractional values.
         */
        private double LiveSpceialEffectShowDoor;
        private String CustomerQQ;
        private String CustomerServiceHotline;
        private String WorkingDays; //工作时间

        public String getWorkingDays() {
            return WorkingDays;
        }

        public String getCustomerQQ() {
            return CustomerQQ;
        }

        public String getCustomerServiceHotline() {
            return CustomerServiceHotline;
        }

        public double getLiveSpceialEffectShowDoor() {
            return LiveSpceialEffectShowDoor;
        }

        public void setLiveSpceialEffectShowDoor(double liveSpceialEffectShowDoor) {
            LiveSpceialEffectShowDoor = liveSpceialEffectShowDoor;
        }

        public ZegoKeyBean getZegoKey() {
            return ZegoKey;
        }

        public void setZegoKey(ZegoKeyBean ZegoKey) {
            this.ZegoKey = ZegoKey;
        }

        public List<ExpertBean> getExpertColumn() {
            return ExpertColumn;
        }

        public void setExpertColumn(List<ExpertBean> ExpertColumn) {
            this.ExpertColumn = ExpertColumn;
        }

        /**
         * Two pairs of settings, each a long app key with a String sign key; the second pair
         * carries LIVE in its names and has its own getters and setters.
         */
        public static class ZegoKeyBean {

            /**
             * The app keys are long, so values above 2147483647 fit without loss; reading them
             * into an int would cut them.
             */
            private long ZEGO_APP_KEY;
            private String ZEGO_SIGN_Key;
            private long ZEGO_LIVE_APP_KEY;
            private String ZEGO_LIVE_SIGN_Key;

            public long getZEGO_APP_KEY() {
                return ZEGO_APP_KEY;
            }

            public void setZEGO_APP_KEY(long ZEGO_APP_KEY) {
                this.ZEGO_APP_KEY = ZEGO_APP_KEY;
            }

            public String getZEGO_SIGN_Key() {
                return ZEGO_SIGN_Key;
            }

            public void setZEGO_SIGN_Key(String ZEGO_SIGN_Key) {
                this.ZEGO_SIGN_Key = ZEGO_SIGN_Key;
            }

            public long getZEGO_LIVE_APP_KEY() {
                return ZEGO_LIVE_APP_KEY;
            }

            public void setZEGO_LIVE_APP_KEY(long ZEGO_LIVE_APP_KEY) {
                this.ZEGO_LIVE_APP_KEY = ZEGO_LIVE_APP_KEY;
            }

            public String getZEGO_LIVE_SIGN_Key() {
                return ZEGO_LIVE_SIGN_Key;
            }

            public void setZEGO_LIVE_SIGN_Key(String ZEGO_LIVE_SIGN_Key) {
                this.ZEGO_LIVE_SIGN_Key = ZEGO_LIVE_SIGN_Key;
            }
        }

        /**
         * One category entry with a TypeName label and int TypeValue and ParentID values.
         */
        public static class ExpertBean {

            /**
             * IsSelect is an int, not a boolean, so callers test it against a number.
             */
            private int IsSelect;
            private String TypeName;
            private int ParentID;
            private int TypeValue;

            public int getIsSelect() {
                return IsSelect;
            }

            public void setIsSelect(int IsSelect) {
                this.IsSelect = IsSelect;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            public int getParentID() {
                return ParentID;
            }

            public void setParentID(int ParentID) {
                this.ParentID = ParentID;
            }

            public int getTypeValue() {
                return TypeValue;
            }

            public void setTypeValue(int TypeValue) {
                this.TypeValue = TypeValue;
            }
        }
    }
}
