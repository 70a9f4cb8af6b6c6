/*
 * Holds one analytics event record: device identifiers, app and channel codes, the page moved from
 * and to, the behaviour id and text, its classification and source, the user's sign id, a payment
 * marker, the client time and the time spent on the page. Values are gathered in the nested
 * Builder through chained calls, and build() copies them into the bean through the public
 * constructor. The bean has no accessors of its own. Any field the caller never sets keeps Java's
 * default, which is null for strings and 0 for numbers.
 */
package com.evriza.mcall2.entity;

/**
 * 描述：Ta的埋点分析
 */
public class AnalysisBean {
    /**
     * APP集成代码（@State）
     */
    private String num;
    /**
     * 移动终端码
     */
    private String imei;
    /**
     * 移动主板网卡码（可选）
     */
    private String netcard;
    /**
     * 移动终端CPU(可选)
     */
    private String cpu;
    /**
     * 移动主板mac码（可选）
     */
    private String mainboard ;
    /**
     * APP编号（@State）
     */
    private String appmcode ;
    /**
     * 是来自于那个渠道（如吧吧）
     */
    private String from ;
    /**
     * 来自哪个页面(PageID也可以为pageid_nav)
     */
    private int frompageid;
    /**
     * 当前页面PageID
     */
    private int pageid ;
    /**
     * 行为编号
     */
    private int behaviorid ;
    /**
     * 行为
     */
    private String BehaviorMsg ;
    /**
     * 行为分类
     */
    private int Classify;
    /**
     * 1-移动用户,2-广告主,3业务ID
     */
    private int Source;
    /**
     * 用户SignID
     */
    private String signid ;
    /**
     * 用于标识接下来的数据是用于支付的行为收集数据
     */
    private String money ;
    /**
     * 客户端时间
     */
    private String behaviortime ;
    /**
     * 页面停留时间
     */
    private long timelen ;
    /**
     * 1 web ，2 ios ,3 会客
     */
    private int applicatype;

    /**
     * Copies all eighteen builder fields one by one. A field added to both classes must also be
     * copied here, or the bean keeps its default. The copied values are immutable strings and
     * primitives, so later changes to the builder do not reach a bean already built.
     */
    public AnalysisBean(Builder builder) {
        num = builder.num;
        imei = builder.imei;
        netcard = builder.netcard;
        cpu = builder.cpu ;
        mainboard = builder.mainboard ;
        appmcode = builder.appmcode ;
        from = builder.from ;
        frompageid = builder.frompageid ;
        pageid = builder.pageid ;
        behaviorid = builder.behaviorid ;
        timelen = builder.timelen ;
        BehaviorMsg = builder.BehaviorMsg ;
        Classify = builder.Classify ;
        Source = builder.Source ;
        signid = builder.signid ;
        money = builder.money ;
        behaviortime = builder.behaviortime ;
        applicatype = builder.applicatype ;

    }

    /**
     * Mutable collector whose setters each store one value and return the same builder, so calls
     * can be chained, for example new Builder().num(a).pageId(3).build(). The builder can be
     * reused, and each build() takes the values set so far.
     */
    public static class Builder {
        private String num;
        private String imei;
        private String netcard;
        private String cpu ;
        private String mainboard ;
        private String appmcode ;
        private String from ;
        private int frompageid;
        private int pageid ;
        private int behaviorid ;
        private long timelen ;
        private String BehaviorMsg ;
        private int Classify;
        private int Source;
        private String signid ;
        private String money ;
        private String behaviortime ;
        private int applicatype;


        public Builder num(String val) {
            num = val;
            return this;
        }

        public Builder imei(String val) {
            imei = val;
            return this;
        }

        public Builder netcard(String val) {
            netcard = val;
            return this;
        }
        public Builder cpu(String val) {
            cpu = val;
            return this;
        }
        public Builder mainboard(String val) {
            mainboard = val;
            return this;
        }
        public Builder appmcode(String val) {
            appmcode = val;
            return this;
        }
        public Builder from(String val) {
            from = val;
            return this;
        }
        public Builder frompageid(int val) {
            frompageid = val;
            return this;
        }
        /**
         * Sets the pageid field despite the camel-case method name, while frompageid and the other
         * setters keep their field's spelling.
         */
        public Builder pageId(int val) {
            pageid = val;
            return this;
        }
        public Builder behaviorid(int val) {
            behaviorid = val;
            return this;
        }
        /**
         * Page dwell time is kept as a long, unlike the int page and behaviour ids.
         */
        public Builder timelen(long val) {
            timelen = val;
            return this;
        }
        public Builder behaviorMsg(String val) {
            BehaviorMsg = val;
            return this;
        }
        public Builder Classify(int val) {
            Classify = val;
            return this;
        }
        public Builder Source(int val) {
            Source = val;
            return this;
        }
        public Builder signid(String val) {
            signid = val;
            return this;
        }
        public Builder money(String val) {
            money = val;
            return this;
        }
        public Builder behaviortime(String val) {
            behaviortime = val;
            return this;
        }
        public Builder applicatype(int val) {
            applicatype = val;
            return this;
        }

        /**
         * Returns a new bean on every call, so two calls give two separate objects with equal
         * contents.
         */
        public AnalysisBean build() {
            return new AnalysisBean(this);
        }
    }
}
