package com.facebook.ads;

public final class R {
    public static final class attr {
        public static final int fontProviderAuthority = 2130903185;
        public static final int fontProviderCerts = 2130903186;
        public static final int fontProviderFetchStrategy = 2130903187;
        public static final int fontProviderFetchTimeout = 2130903188;
        public static final int fontProviderPackage = 2130903189;
        public static final int fontProviderQuery = 2130903190;
        public static final int font = 2130903184;
        public static final int fontStyle = 2130903191;
        public static final int fontWeight = 2130903192;

        public static final int imageAspectRatio = 2130903202;
        public static final int imageAspectRatioAdjust = 2130903203;

        public static final int circleCrop = 2130903117;
        public static final int adSize = 2130903074;
        public static final int adSizes = 2130903075;
        public static final int adUnitId = 2130903076;
        public static final int reverseLayout = 2130903253;
        public static final int spanCount = 2130903285;
        public static final int stackFromEnd = 2130903291;

        public static final int scopeUris = 2130903255;
        public static final int buttonSize = 2130903104;
        public static final int colorScheme = 2130903131;

        public static final int fastScrollEnabled = 2130903178;
        public static final int fastScrollHorizontalThumbDrawable = 2130903179;
        public static final int fastScrollHorizontalTrackDrawable = 2130903180;
        public static final int fastScrollVerticalThumbDrawable = 2130903181;
        public static final int fastScrollVerticalTrackDrawable = 2130903182;
        public static final int layoutManager = 2130903210;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296262;
        public static final int google_play_services_version = 2131296263;
        public static final int status_bar_notification_info_maxnum = 2131296264;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131558462;
        public static final int common_google_play_services_enable_text = 2131558463;
        public static final int common_google_play_services_enable_title = 2131558464;
        public static final int common_google_play_services_install_button = 2131558465;
        public static final int common_google_play_services_install_text = 2131558466;
        public static final int common_google_play_services_install_title = 2131558467;
        public static final int common_google_play_services_notification_ticker = 2131558468;
        public static final int common_google_play_services_unsupported_text = 2131558470;
        public static final int common_google_play_services_update_button = 2131558471;
        public static final int common_google_play_services_update_text = 2131558472;
        public static final int common_google_play_services_update_title = 2131558473;
        public static final int common_google_play_services_updating_text = 2131558474;
        public static final int common_google_play_services_wear_update_text = 2131558475;
        public static final int common_open_on_phone = 2131558476;
        public static final int common_signin_button_text = 2131558477;
        public static final int common_signin_button_text_long = 2131558478;
        public static final int s1 = 2131558524;
        public static final int s2 = 2131558525;
        public static final int s3 = 2131558526;
        public static final int s4 = 2131558527;
        public static final int s5 = 2131558528;
        public static final int s6 = 2131558529;
        public static final int status_bar_notification_info_overflow = 2131558533;
        public static final int fcm_fallback_notification_channel_label = 2131558488;
        public static final int common_google_play_services_unknown_issue = 2131558469;

    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131034178;
        public static final int common_google_signin_btn_text_dark_default = 2131034179;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034180;
        public static final int common_google_signin_btn_text_dark_focused = 2131034181;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034182;
        public static final int common_google_signin_btn_text_light = 2131034183;
        public static final int common_google_signin_btn_text_light_default = 2131034184;
        public static final int common_google_signin_btn_text_light_disabled = 2131034185;
        public static final int common_google_signin_btn_text_light_focused = 2131034186;
        public static final int common_google_signin_btn_text_light_pressed = 2131034187;
        public static final int common_google_signin_btn_tint = 2131034188;
        public static final int notification_action_color_filter = 2131034210;
        public static final int notification_icon_bg_color = 2131034211;
        public static final int notification_material_background_media_default_color = 2131034212;
        public static final int primary_text_default_material_dark = 2131034217;
        public static final int ripple_material_light = 2131034222;
        public static final int secondary_text_default_material_dark = 2131034223;
        public static final int secondary_text_default_material_light = 2131034224;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099752;
        public static final int compat_button_inset_vertical_material = 2131099753;
        public static final int compat_button_padding_horizontal_material = 2131099754;
        public static final int compat_button_padding_vertical_material = 2131099755;
        public static final int compat_control_corner_material = 2131099756;
        public static final int notification_action_icon_size = 2131099881;
        public static final int notification_action_text_size = 2131099882;
        public static final int notification_big_circle_margin = 2131099883;
        public static final int notification_content_margin_start = 2131099884;
        public static final int notification_large_icon_height = 2131099885;
        public static final int notification_large_icon_width = 2131099886;
        public static final int notification_main_column_padding_top = 2131099887;
        public static final int notification_media_narrow_margin = 2131099888;
        public static final int notification_right_icon_size = 2131099889;
        public static final int notification_right_side_padding_top = 2131099890;
        public static final int notification_small_icon_background_padding = 2131099891;
        public static final int notification_small_icon_size_as_large = 2131099892;
        public static final int notification_subtext_size = 2131099893;
        public static final int notification_top_pad = 2131099894;
        public static final int notification_top_pad_large_text = 2131099895;
        public static final int fastscroll_default_thickness = 2131099778;
        public static final int fastscroll_margin = 2131099779;
        public static final int fastscroll_minimum_range = 2131099780;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099791;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099792;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099793;

    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131165324;
        public static final int common_google_signin_btn_icon_dark = 2131165325;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165326;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165327;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165328;
        public static final int common_google_signin_btn_icon_disabled = 2131165329;
        public static final int common_google_signin_btn_icon_light = 2131165330;
        public static final int common_google_signin_btn_icon_light_focused = 2131165331;
        public static final int common_google_signin_btn_icon_light_normal = 2131165332;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131165333;
        public static final int common_google_signin_btn_text_dark = 2131165334;
        public static final int common_google_signin_btn_text_dark_focused = 2131165335;
        public static final int common_google_signin_btn_text_dark_normal = 2131165336;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165337;
        public static final int common_google_signin_btn_text_disabled = 2131165338;
        public static final int common_google_signin_btn_text_light = 2131165339;
        public static final int common_google_signin_btn_text_light_focused = 2131165340;
        public static final int common_google_signin_btn_text_light_normal = 2131165341;
        public static final int common_google_signin_btn_text_light_normal_background = 2131165342;
        public static final int googleg_disabled_color_18 = 2131165350;
        public static final int googleg_standard_color_18 = 2131165351;
        public static final int notification_action_background = 2131165365;
        public static final int notification_bg = 2131165366;
        public static final int notification_bg_low = 2131165367;
        public static final int notification_bg_low_normal = 2131165368;
        public static final int notification_bg_low_pressed = 2131165369;
        public static final int notification_bg_normal = 2131165370;
        public static final int notification_bg_normal_pressed = 2131165371;
        public static final int notification_icon_background = 2131165372;
        public static final int notification_template_icon_bg = 2131165373;
        public static final int notification_template_icon_low_bg = 2131165374;
        public static final int notification_tile_bg = 2131165375;
        public static final int notify_panel_notification_icon_bg = 2131165376;
    }

    public static final class layout {
        public static final int notification_action = 2131361870;
        public static final int notification_action_tombstone = 2131361871;
        public static final int notification_media_action = 2131361872;
        public static final int notification_media_cancel_action = 2131361873;
        public static final int notification_template_big_media = 2131361874;
        public static final int notification_template_big_media_custom = 2131361875;
        public static final int notification_template_big_media_narrow = 2131361876;
        public static final int notification_template_big_media_narrow_custom = 2131361877;
        public static final int notification_template_custom_big = 2131361878;
        public static final int notification_template_icon_group = 2131361879;
        public static final int notification_template_lines_media = 2131361880;
        public static final int notification_template_media = 2131361881;
        public static final int notification_template_media_custom = 2131361882;
        public static final int notification_template_part_chronometer = 2131361883;
        public static final int notification_template_part_time = 2131361884;
    }

    public static final class id {
        public static final int cancel_action = 0x7f080031;

        public static final int wrap_content = 0x7f0800e8;
        public static final int icon = 0x7f080075;
        public static final int wide = 0x7f0800e6;
        public static final int adjust_height = 0x7f08001b;
        public static final int adjust_width = 0x7f08001c;

        public static final int none = 0x7f0800a3;
        public static final int async = 0x7f080024;
        public static final int blocking = 0x7f08002a;

        public static final int dark = 0x7f08004a;
        public static final int light = 0x7f08008a;

        public static final int end_padder = 0x7f080059;
        public static final int right_icon = 0x7f0800b1;
        public static final int right_side = 0x7f0800b2;
        public static final int center = 0x7f080033;

        public static final int action_container = 0x7f080008;
        public static final int action0 = 0x7f080000;
        public static final int actions = 0x7f080012;
        public static final int notification_background = 0x7f0800a5;
        public static final int action_divider = 0x7f08000a;
        public static final int action_image = 0x7f08000b;
        public static final int action_text = 0x7f080011;
        public static final int notification_main_column = 0x7f0800a6;

        public static final int chronometer = 0x7f080035;

        public static final int line3 = 0x7f08008c;
        public static final int text2 = 0x7f0800d7;
        public static final int text = 0x7f0800d6;
        public static final int time = 0x7f0800db;
        public static final int title = 0x7f0800dd;

        public static final int info = 0x7f080083;

        public static final int line1 = 0x7f08008b;

        public static final int ad_container = 0x7f080016;
        public static final int media_actions = 0x7f080091;

        public static final int normal = 0x7f0800a4;
        public static final int radio = 0x7f0800ae;
        public static final int standard = 0x7f0800cf;
        public static final int status_bar_latest_event_content = 0x7f0800d0;

        public static final int icon_group = 0x7f080076;
        public static final int italic = 0x7f080085;
        public static final int auto = 0x7f080025;
        public static final int button = 0x7f08002f;
        public static final int icon_only = 0x7f080077;
        public static final int forever = 0x7f08006f;

        public static final int item_touch_helper_previous_elevation = 0x7f080086;
        public static final int notification_main_column_container = 0x7f0800a7;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624202;
        public static final int TextAppearance_Compat_Notification_Info = 2131624203;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624204;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624205;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624206;
        public static final int TextAppearance_Compat_Notification_Media = 2131624207;
        public static final int TextAppearance_Compat_Notification_Time = 2131624208;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624209;
        public static final int TextAppearance_Compat_Notification_Title = 2131624210;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624211;
        public static final int Theme_IAPTheme = 2131624241;
        public static final int Widget_Compat_NotificationActionContainer = 2131624324;
        public static final int Widget_Compat_NotificationActionText = 2131624325;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {attr.adSize, attr.adSizes, attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;

        public static final int[] FontFamily = {attr.fontProviderAuthority, attr.fontProviderCerts,
                attr.fontProviderFetchStrategy, attr.fontProviderFetchTimeout,
                attr.fontProviderPackage, attr.fontProviderQuery};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = {attr.font, attr.fontStyle, attr.fontWeight};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;

        public static final int[] LoadingImageView = {attr.circleCrop, attr.imageAspectRatio, attr.imageAspectRatioAdjust};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;

        // the first two entries are framework attributes
        public static final int[] RecyclerView = {16842948, 16842993,
                attr.fastScrollEnabled, attr.fastScrollHorizontalThumbDrawable,
                attr.fastScrollHorizontalTrackDrawable, attr.fastScrollVerticalThumbDrawable,
                attr.fastScrollVerticalTrackDrawable, attr.layoutManager,
                attr.reverseLayout, attr.spanCount, attr.stackFromEnd};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;

        public static final int[] SignInButton = {attr.buttonSize, attr.colorScheme, attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

}
