/*
 * Wraps one record of voice amounts keyed as in the sample above: a default amount, a UserMoney
 * amount, a rule text and four tiered amounts. Every accessor only copies a value, and the getters
 * are grouped before the setters.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 约逃邀请语音 对象
 */

public class RewardVoiceBean {

    /**
     * DefaultVoiceMoney : 50
     * UserMoney : 0
     * VoiceRule : 赏金内容
     * FirstMoney : 100
     * SecondMoney : 200
     * ThirdMoney : 300
     * FourthMoney : 400
     */

    private OnlyOneDataBean OnlyOneData;

    /**
     * Returns one object, not a list; null until set.
     */
    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private int DefaultVoiceMoney;
        /**
         * A double while the other amounts are int, so comparing it with a tier widens the int:
         * 99.5 against FirstMoney 100 compares 99.5 with 100.0.
         */
        private double UserMoney;
        private String VoiceRule;
        /**
         * The four tiers are separate fields, not an array (sample 100, 200, 300, 400), so a fifth
         * tier needs a new field and accessor pair.
         */
        private int FirstMoney;
        private int SecondMoney;
        private int ThirdMoney;
        private int FourthMoney;

        public int getDefaultVoiceMoney() {
            return DefaultVoiceMoney;
        }

        public int getFirstMoney() {
            return FirstMoney;
        }

        public int getFourthMoney() {
            return FourthMoney;
        }

        public int getSecondMoney() {
            return SecondMoney;
        }

        public int getThirdMoney() {
            return ThirdMoney;
        }

        public double getUserMoney() {
            return UserMoney;
        }

        public String getVoiceRule() {
            return VoiceRule;
        }

        public void setDefaultVoiceMoney(int defaultVoiceMoney) {
            DefaultVoiceMoney = defaultVoiceMoney;
        }

        public void setFirstMoney(int firstMoney) {
            FirstMoney = firstMoney;
        }

        public void setFourthMoney(int fourthMoney) {
            FourthMoney = fourthMoney;
        }

        public void setSecondMoney(int secondMoney) {
            SecondMoney = secondMoney;
        }

        public void setThirdMoney(int thirdMoney) {
            ThirdMoney = thirdMoney;
        }

        public void setUserMoney(double userMoney) {
            UserMoney = userMoney;
        }

        public void setVoiceRule(String voiceRule) {
            VoiceRule = voiceRule;
        }
    }
}
