package com.evriza.mcall2.constant;

/**
 * The app's fixed settings: its channel, the customer-service contacts (replaced by the server's
 * values when LoadDataService reads the app config), the Zego keys (replaced by the stored ones
 * when the call and live managers start), and the value/label pairs of the profile pickers.
 */
public class AppConfig {
    /** Channel id sent with registration, pay and VIP requests. */
    public static String serviceCode = "1";
    public static String servicePhone = "4000000000";
    public static String customerServiceCode = "1";
    public static String serviceQqNumber = "10000";
    public static String serviceHours = "9:00-18:00";
    /** While true, the home header leaves out the expert page. */
    public static boolean isFirstLaunch = false;

    /** Zego key pair of the live rooms. */
    public static long liveAppKey = 0L;
    public static byte[] liveSignKey = new byte[32];
    /** Zego key pair of the calls. */
    public static long callAppKey = 0L;
    public static byte[] callSignKey = new byte[32];

    public static class EducationLevels {
        public static int[] educationValues = {1, 2, 3, 4, 5, 6, 7};
        public static String[] educationLabels = {"初中及以下", "高中", "中专", "大专", "本科", "硕士", "博士及以上"};
    }

    public static class MaritalStatuses {
        public static int[] maritalValues = {1, 2, 3, 4};
        public static String[] maritalLabels = {"单身", "恋爱中", "已婚", "离异"};
    }

    public static class IncomeRanges {
        public static int[] incomeRangeValues = {1, 2, 3, 4, 5, 6};
        public static String[] incomeRangeLabels = {"3000以下", "3000-5000", "5000-8000", "8000-12000", "12000-20000", "20000以上"};
    }

    /** The call button of a profile, by the user's BtnState. */
    public static class CallTypes {
        public static int[] callTypeValues = {1, 2, 3, 4};
        public static String[] callTypeLabels = {"发起语聊", "魔术唤醒", "热聊中", "前往直播间"};
    }
}
