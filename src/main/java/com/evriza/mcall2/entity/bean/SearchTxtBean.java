/*
 * Holds one set of search conditions as a snapshot built through the nested Build class. Build
 * collects values through chained setters that each return the builder, and create passes the
 * builder to the private constructor, which copies all eleven fields into a new SearchTxtBean. The
 * bean has getters only, so nothing in it changes after create. Every condition, the ages
 * included, is a String, and any field the builder never set is null in the result.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 描述:保存查找条件的bean
 */

public class SearchTxtBean {

    private String StartAge;//最小年龄
    private String EndAge;//最大年龄
    private String txt;//特征
    private String Sex;//性別
    private String OnlineState;//缘分所在
    private String CallState;//缘分状态
    private String IsLiveUser;//缘分类型
    private String CallCostTypeID;//缘分费用
     private String RoleTypeTypeID;//缘分角色

    /**
     * Both constructors are private, so code outside this class can get an instance only through
     * Build.create.
     */
    private SearchTxtBean() {
    }

    /**
     * Copies each field from the builder at this moment. Strings are immutable, so later changes
     * to the builder do not reach this bean.
     */
    private SearchTxtBean(Build build) {
        this.StartAge = build.StartAge;
        this.EndAge = build.EndAge;
        this.txt = build.txt;
        this.Sex = build.Sex;
        this.OnlineState = build.OnlineState;
        this.CallState = build.CallState;
        this.IsLiveUser = build.IsLiveUser;
        this.CallCostTypeID = build.CallCostTypeID;
        this.RoleTypeTypeID = build.RoleTypeTypeID;
        this.AtCities = build.AtCities;
        this.AtProvinces = build.AtProvinces;
    }

    /**
     * AtCities and AtProvinces are declared after the constructor, but the constructor assigns
     * them like every other field.
     */
    private String AtCities;//所在市
    private String AtProvinces;//所在省

    public String getAtCities() {
        return AtCities;
    }

    public String getAtProvinces() {
        return AtProvinces;
    }

    public String getCallCostTypeID() {
        return CallCostTypeID;
    }

    public String getCallState() {
        return CallState;
    }

    public String getEndAge() {
        return EndAge;
    }

    public String getIsLiveUser() {
        return IsLiveUser;
    }

    public String getOnlineState() {
        return OnlineState;
    }

    public String getRoleTypeTypeID() {
        return RoleTypeTypeID;
    }

    public String getSex() {
        return Sex;
    }

    /**
     * The ages come back as text, and nothing in this class makes them numeric or keeps StartAge
     * at or below EndAge.
     */
    public String getStartAge() {
        return StartAge;
    }

    public String getTxt() {
        return txt;
    }

    public static class Build {

        private String StartAge;//最小年龄
        private String EndAge;//最大年龄
        private String txt;//特征
        private String Sex;//性別
        private String OnlineState;//缘分所在
        private String CallState;//缘分状态
        private String IsLiveUser;//缘分类型
        private String CallCostTypeID;//缘分费用
        private String RoleTypeTypeID;//缘分角色
        private String AtProvinces;//所在省
        private String AtCities;//所在市

        /**
         * Each call builds a new bean from the builder's current values, so one builder can make
         * several beans. For example, calling create, then sex, then create again gives two beans
         * that differ only in Sex.
         */
        public SearchTxtBean create() {
            return new SearchTxtBean(this);
        }

        /**
         * Each setter returns this so calls can chain, as in new
         * Build().startAge("18").endAge("30").create(). A setter called twice keeps the last
         * value.
         */
        public Build startAge(String startAge) {
            this.StartAge = startAge;
            return this;
        }

        public Build endAge(String endAge) {
            this.EndAge = endAge;
            return this;
        }

        public Build txt(String txt) {
            this.txt = txt;
            return this;
        }

        public Build sex(String sex) {
            this.Sex = sex;
            return this;
        }

        public Build onlineState(String onlineState) {
            this.OnlineState = onlineState;
            return this;
        }

        public Build callState(String callState) {
            this.CallState = callState;
            return this;
        }

        public Build isLiveUser(String isLiveUser) {
            this.IsLiveUser = isLiveUser;
            return this;
        }

        public Build callCostTypeID(String callCostTypeID) {
            this.CallCostTypeID = callCostTypeID;
            return this;
        }

        public Build roleTypeTypeID(String roleTypeTypeID) {
            this.RoleTypeTypeID = roleTypeTypeID;
            return this;
        }

        /**
         * atProvinces and atCities are set separately, and nothing checks that the city lies in
         * the chosen province.
         */
        public Build atProvinces(String atProvinces) {
            this.AtProvinces = atProvinces;
            return this;
        }

        public Build atCities(String atCities) {
            this.AtCities = atCities;
            return this;
        }
    }
}
