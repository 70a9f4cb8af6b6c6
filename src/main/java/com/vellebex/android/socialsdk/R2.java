/*
 * Holds named integer constants, grouped by kind in nested classes, so other code can refer to
 * animations, drawables, view ids, layouts and styleable attributes by name instead of by raw
 * number. Each scalar field is a static final int set from a literal, so it is a compile-time
 * constant: Java copies its value into every use site and allows it in switch labels and
 * annotation values. The Styleable group pairs int arrays with index constants that pick positions
 * inside those arrays.
 */
package com.vellebex.android.socialsdk;

/**
 * Final with only static nested classes and no instance state, so callers read fields directly,
 * for example R2.Id.title.
 */
public final class R2 {
    /**
     * Two constants whose names pair an entry animation with an exit animation.
     */
    public static final class Anim {
        public static final int es_snack_in = 2130771991;
        public static final int es_snack_out = 2130771992;
    }

    /**
     * Four es_icon_ entries come first, followed by twelve notification entries whose values run
     * without gaps from 2131231968 to 2131231979.
     */
    public static final class Drawable2 {
        public static final int es_icon_qq = 2131231351;
        public static final int es_icon_sms = 2131231352;
        public static final int es_icon_wechat = 2131231353;
        public static final int es_icon_weibo = 2131231354;

        public static final int notification_action_background = 2131231968;
        public static final int notification_bg = 2131231969;
        public static final int notification_bg_low = 2131231970;
        public static final int notification_bg_low_normal = 2131231971;
        public static final int notification_bg_low_pressed = 2131231972;
        public static final int notification_bg_normal = 2131231973;
        public static final int notification_bg_normal_pressed = 2131231974;
        public static final int notification_icon_background = 2131231975;
        public static final int notification_template_icon_bg = 2131231976;
        public static final int notification_template_icon_low_bg = 2131231977;
        public static final int notification_tile_bg = 2131231978;
        public static final int notify_panel_notification_icon_bg = 2131231979;
    }

    /**
     * Declaration order does not follow numeric order: view_btn_share_iv is larger than async even
     * though it is declared first. Code must look ids up by field name, not by position or numeric
     * range.
     */
    public static final class Id {
        public static final int view_btn_share_iv = 2131299206;
        public static final int view_btn_share_tv = 2131299207;
        public static final int social_oauth_sb_qq = 2131298094;
        public static final int social_oauth_sb_wechat = 2131298095;
        public static final int social_oauth_sb_weibo = 2131298096;
        public static final int right_side = 2131297728;
        public static final int end_padder = 2131296547;
        public static final int async = 2131296329;
        public static final int blocking = 2131296349;
        public static final int chronometer = 2131296440;
        public static final int forever = 2131296609;
        public static final int icon_group = 2131296673;
        public static final int info = 2131296877;
        public static final int italic = 2131296891;
        public static final int line1 = 2131297313;
        public static final int line3 = 2131297315;
        public static final int normal = 2131297617;
        public static final int right_icon = 2131297725;
        public static final int status_bar_latest_event_content = 2131298114;
        public static final int text2 = 2131298157;
        public static final int time = 2131298171;
        public static final int title = 2131298176;
        public static final int icon = 2131296672;
        public static final int action0 = 2131296281;
        public static final int action_container = 2131296289;
        public static final int action_divider = 2131296291;
        public static final int action_image = 2131296292;
        public static final int action_text = 2131296298;
        public static final int actions = 2131296299;
        public static final int cancel_action = 2131296414;
        public static final int media_actions = 2131297585;
        public static final int notification_background = 2131297618;
        public static final int notification_main_column = 2131297619;
        public static final int notification_main_column_container = 2131297620;
        public static final int text = 2131298155;
    }

    /**
     * The two es_ layouts come first, and the notification layouts follow in name order with
     * rising values.
     */
    public static final class Layout2 {
        public static final int es_activity_social_oauth = 2131427676;
        public static final int es_view_btn_share = 2131427677;
        public static final int notification_action = 2131427950;
        public static final int notification_action_tombstone = 2131427951;
        public static final int notification_media_action = 2131427952;
        public static final int notification_media_cancel_action = 2131427953;
        public static final int notification_template_big_media = 2131427958;
        public static final int notification_template_big_media_custom = 2131427959;
        public static final int notification_template_big_media_narrow = 2131427960;
        public static final int notification_template_big_media_narrow_custom = 2131427961;
        public static final int notification_template_custom_big = 2131427962;
        public static final int notification_template_icon_group = 2131427963;
        public static final int notification_template_lines_media = 2131427964;
        public static final int notification_template_media = 2131427965;
        public static final int notification_template_media_custom = 2131427966;
        public static final int notification_template_part_chronometer = 2131427967;
        public static final int notification_template_part_time = 2131427968;
    }

    /**
     * Each int[] lists attribute values, and each Name_attr int is a zero-based index into the
     * array named by its prefix.
     */
    public static final class Styleable {
        public static final int[] FontFamily = new int[]{2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875};
        /**
         * The index constants below are not in array order. FontFamilyFont_android_fontWeight is 1
         * and FontFamilyFont_android_fontStyle is 2, so android_fontStyle reads the third element,
         * 16844095, and android_fontWeight reads the second, 16844083.
         */
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968868, 2130968876, 2130968877};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * The last three indexes, 3 to 5, cover the entries that follow the three leading values
         * in FontFamilyFont.
         */
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        /**
         * ShareButton has two entries: ShareButton_description selects index 0 and
         * ShareButton_icons selects index 1.
         */
        public static final int[] ShareButton = new int[]{2130968798, 2130968904};
        public static final int ShareButton_description = 0;
        public static final int ShareButton_icons = 1;
        /**
         * FontFamily has six entries, indexed 0 to 5 in the alphabetical order of these suffixes.
         * For example, FontFamily_fontProviderQuery is 5 and reads 2130968875, the last element.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
