package com.parse;

public final class R {
    public static final class attr {
        public static final int font = 2130772193;
        public static final int fontProviderAuthority = 2130772186;
        public static final int fontProviderCerts = 2130772189;
        public static final int fontProviderFetchStrategy = 2130772190;
        public static final int fontProviderFetchTimeout = 2130772191;
        public static final int fontProviderPackage = 2130772187;
        public static final int fontProviderQuery = 2130772188;
        public static final int fontStyle = 2130772192;
        public static final int fontWeight = 2130772194;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131427328;
    }
    public static final class color {
        public static final int notification_action_color_filter = 2131492864;
        public static final int notification_icon_bg_color = 2131492940;
        public static final int ripple_material_light = 2131492952;
        public static final int secondary_text_default_material_light = 2131492954;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131296340;
        public static final int compat_button_inset_vertical_material = 2131296341;
        public static final int compat_button_padding_horizontal_material = 2131296342;
        public static final int compat_button_padding_vertical_material = 2131296343;
        public static final int compat_control_corner_material = 2131296344;
        public static final int notification_action_icon_size = 2131296368;
        public static final int notification_action_text_size = 2131296369;
        public static final int notification_big_circle_margin = 2131296370;
        public static final int notification_content_margin_start = 2131296275;
        public static final int notification_large_icon_height = 2131296373;
        public static final int notification_large_icon_width = 2131296374;
        public static final int notification_main_column_padding_top = 2131296276;
        public static final int notification_media_narrow_margin = 2131296277;
        public static final int notification_right_icon_size = 2131296375;
        public static final int notification_right_side_padding_top = 2131296273;
        public static final int notification_small_icon_background_padding = 2131296376;
        public static final int notification_small_icon_size_as_large = 2131296377;
        public static final int notification_subtext_size = 2131296378;
        public static final int notification_top_pad = 2131296380;
        public static final int notification_top_pad_large_text = 2131296381;
    }
    public static final class drawable {
        public static final int notification_action_background = 2130837643;
        public static final int notification_bg = 2130837644;
        public static final int notification_bg_low = 2130837645;
        public static final int notification_bg_low_normal = 2130837646;
        public static final int notification_bg_low_pressed = 2130837647;
        public static final int notification_bg_normal = 2130837648;
        public static final int notification_bg_normal_pressed = 2130837649;
        public static final int notification_icon_background = 2130837652;
        public static final int notification_template_icon_bg = 2130837666;
        public static final int notification_template_icon_low_bg = 2130837667;
        public static final int notification_tile_bg = 2130837654;
        public static final int notify_panel_notification_icon_bg = 2130837655;
    }
    public static final class id {
        public static final int action_container = 2131624126;
        public static final int action_divider = 2131624136;
        public static final int action_image = 2131624127;
        public static final int action_text = 2131624128;
        public static final int actions = 2131624145;
        public static final int async = 2131623996;
        public static final int blocking = 2131623997;
        public static final int chronometer = 2131624141;
        public static final int forever = 2131623998;
        public static final int icon = 2131624029;
        public static final int icon_group = 2131624146;
        public static final int info = 2131624142;
        public static final int italic = 2131623999;
        public static final int line1 = 2131623942;
        public static final int line3 = 2131623943;
        public static final int normal = 2131623953;
        public static final int notification_background = 2131624143;
        public static final int notification_main_column = 2131624138;
        public static final int notification_main_column_container = 2131624137;
        public static final int right_icon = 2131624144;
        public static final int right_side = 2131624139;
        public static final int tag_transition_group = 2131623947;
        public static final int text = 2131623948;
        public static final int text2 = 2131623949;
        public static final int time = 2131624140;
        public static final int title = 2131623950;
    }
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131689479;
    }
    public static final class layout {
        public static final int notification_action = 2130968624;
        public static final int notification_action_tombstone = 2130968625;
        public static final int notification_template_custom_big = 2130968633;
        public static final int notification_template_icon_group = 2130968634;
        public static final int notification_template_part_chronometer = 2130968638;
        public static final int notification_template_part_time = 2130968639;
    }
    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131230769;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131361907;
        public static final int TextAppearance_Compat_Notification_Info = 2131361908;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131362053;
        public static final int TextAppearance_Compat_Notification_Time = 2131361911;
        public static final int TextAppearance_Compat_Notification_Title = 2131361913;
        public static final int Widget_Compat_NotificationActionContainer = 2131361915;
        public static final int Widget_Compat_NotificationActionText = 2131361916;
    }
    public static final class styleable {
        public static final int[] FontFamily = { 2130772186, 2130772187, 2130772188, 2130772189, 2130772190, 2130772191 };
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130772192, 2130772193, 2130772194 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
    }
}
