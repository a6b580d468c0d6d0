package com.solnevik.watcher;

public final class R {
    public static final class string {

        public static int the_other_person_upgrade_vip = 2131953627;

        public static int think_again = 2131953628;

        public static int tiktok_official = 2131953630;

        public static int tip_disable_usage_permission = 2131953631;

        public static int tip_disable_usage_permission_ios = 2131953632;

        public static int tip_map_loc_enable = 2131953633;

        public static int tip_map_loc_enable_experience = 2131953634;

        public static int tip_msg_list_notification = 2131953635;

        public static int tip_permission_set_not_done = 2131953636;

        public static int tip_ta_disable_call_log = 2131953637;

        public static int tip_ta_disable_phone_state = 2131953638;

        public static int tip_ta_disable_realtime_voice_permission = 2131953639;

        public static int tip_unbind_usage_app_ios = 2131953640;

        public static int tips = 2131953641;

        public static int tips_lock_av_low_146 = 2131953642;

        public static int tips_net_err = 2131953643;

        public static int to_see_see = 2131953647;

        public static int today = 2131953648;

        public static int today2 = 2131953649;

        public static int today_location_stay = 2131953650;

        public static int today_screen_use = 2131953651;

        public static int today_use = 2131953652;

        public static int todo_complete = 2131953653;

        public static int todo_incomplete = 2131953654;

        public static int todo_list = 2131953655;

        public static int todo_list_empty_text = 2131953656;

        public static int total_distance = 2131953657;

        public static int total_offer = 2131953658;

        public static int track_arrive_msg = 2131953659;

        public static int track_boundary_hint = 2131953660;

        public static int track_boundary_mode = 2131953661;

        public static int track_boundary_result = 2131953662;

        public static int track_boundary_select_first = 2131953663;

        public static int track_connection_recovered = 2131953664;

        public static int track_offline = 2131953665;

        public static int track_offline_waiting = 2131953666;

        public static int track_offline_waiting_permission = 2131953667;

        public static int track_pass_by = 2131953668;

        public static int track_permission_disabled = 2131953669;

        public static int track_permission_enabled = 2131953670;

        public static int track_permission_hint = 2131953671;

        public static int track_point = 2131953672;

        public static int track_record_is_empty = 2131953673;

        public static int track_record_title = 2131953674;

        public static int track_recording = 2131953675;

        public static int track_recording_moving = 2131953676;

        public static int track_recording_staying = 2131953677;

        public static int track_replay_disable_thinning = 2131953678;

        public static int track_replay_focus_domestic = 2131953679;

        public static int track_replay_high_precision = 2131953680;

        public static int track_replay_info = 2131953681;

        public static int track_replay_keep_scale = 2131953682;

        public static int track_replay_load_failed = 2131953683;

        public static int track_replay_mode = 2131953684;

        public static int track_replay_provided = 2131953685;

        public static int track_replay_redraw = 2131953686;

        public static int track_replay_sample = 2131953687;

        public static int track_test_selected_segment = 2131953688;

        public static int track_test_selection_hint = 2131953689;

        public static int traffic_disable = 2131953690;

        public static int traffic_enable = 2131953691;

        public static int traffic_enable_desc = 2131953692;

        public static int traffic_enable_title = 2131953693;

        public static int trajectory_route = 2131953694;

        public static int try_it_first = 2131953695;

        public static int turn_on_and_connect_the_app = 2131953696;

        public static int unbound = 2131953714;

        public static int unicorn = 2131953715;

        public static int unit_day = 2131953716;

        public static int unit_month = 2131953717;

        public static int unit_week = 2131953718;

        public static int university = 2131953719;

        public static int unknown = 2131953720;

        public static int unknown_address = 2131953721;

        public static int unknown_address_click_get = 2131953722;

        public static int unknown_distance = 2131953723;

        public static int unlimited_friends = 2131953726;

        public static int unlock = 2131953727;

        public static int unlock_correct = 2131953728;

        public static int unlock_duration_1 = 2131953729;

        public static int unlock_duration_2 = 2131953730;

        public static int unlock_duration_3 = 2131953731;

        public static int unlock_duration_4 = 2131953732;

        public static int unlock_duration_5 = 2131953733;

        public static int unlock_duration_6 = 2131953734;

        public static int unlock_duration_7 = 2131953735;

        public static int unlock_duration_8 = 2131953736;

        public static int unlock_failed = 2131953737;

        public static int unlock_now = 2131953738;

        public static int unlock_success = 2131953739;

        public static int unlock_timed = 2131953740;

        public static int unlock_type = 2131953741;

        public static int unobstructed = 2131953742;

        public static int unregister_agreement_u = 2131953743;

        public static int unregister_content = 2131953744;

        public static int update_bind_phone = 2131953755;

        public static int update_msg = 2131953756;

        public static int update_nickname = 2131953759;

        public static int update_remark = 2131953760;

        public static int update_remark_hint = 2131953761;

        public static int update_success = 2131953762;

        public static int update_time_format = 2131953763;

        public static int upgrade_app_first = 2131953764;

        public static int upgrade_vip_now = 2131953765;

        public static int upgrading_to_vip = 2131953766;

        public static int upload_contact = 2131953767;

        public static int upload_contact_desc = 2131953768;

        public static int upload_log = 2131953769;

        public static int upload_log_failure = 2131953770;

        public static int upload_log_success = 2131953771;

        public static int upload_screenshot = 2131953772;

        public static int upload_screenshot_desc = 2131953773;

        public static int usage_records = 2131953774;

        public static int use_address_create_tag = 2131953775;

        public static int use_app_msg = 2131953776;

        public static int use_count = 2131953777;

        public static int use_cus_question = 2131953778;

        public static int use_sys_question = 2131953780;

        public static int user = 2131953781;

        public static int user_agreement = 2131953782;

        public static int user_agreement_u = 2131953783;

        public static int user_done_unregister = 2131953784;

        public static int user_info = 2131953785;

        public static int user_info_choose_avatar_dialog = 2131953786;

        public static int user_info_step_over = 2131953787;

        public static int using = 2131953788;

        public static int verify_info = 2131953789;

        public static int video_large_alarm = 2131953792;

        public static int view_details = 2131953793;

        public static int view_friends_here = 2131953794;

        public static int view_reason = 2131953795;

        public static int view_ta_full_track_record = 2131953796;

        public static int vip_agreement = 2131953797;

        public static int vip_agreement_u = 2131953798;

        public static int vip_agreement_u2 = 2131953799;

        public static int vip_banner_app_desc = 2131953800;

        public static int vip_banner_app_title = 2131953801;

        public static int vip_banner_friends_desc = 2131953802;

        public static int vip_banner_friends_title = 2131953803;

        public static int vip_banner_lock_desc = 2131953804;

        public static int vip_banner_lock_title = 2131953805;

        public static int vip_banner_no_ad_desc = 2131953806;

        public static int vip_banner_no_ad_title = 2131953807;

        public static int vip_banner_phone_desc = 2131953808;

        public static int vip_banner_phone_title = 2131953809;

        public static int vip_banner_report_desc = 2131953810;

        public static int vip_banner_report_title = 2131953811;

        public static int vip_banner_track_desc = 2131953812;

        public static int vip_banner_track_title = 2131953813;

        public static int vip_banner_voice_desc = 2131953814;

        public static int vip_banner_voice_title = 2131953815;

        public static int vip_benefit_app_usage = 2131953816;

        public static int vip_benefit_call_detail = 2131953817;

        public static int vip_benefit_detail = 2131953818;

        public static int vip_benefit_friend_count = 2131953819;

        public static int vip_benefit_lock_phone = 2131953820;

        public static int vip_benefit_phone_status = 2131953821;

        public static int vip_benefit_realtime_voice = 2131953822;

        public static int vip_benefit_screen_shot = 2131953823;

        public static int vip_benefit_track_detail = 2131953824;

        public static int vip_benefits_breakdown = 2131953825;

        public static int vip_card_normal_user_desc = 2131953826;

        public static int vip_card_normal_user_title = 2131953827;

        public static int vip_data_security_desc = 2131953828;

        public static int vip_expiration_date = 2131953829;

        public static int vip_only_one = 2131953830;

        public static int vip_pay_total = 2131953831;

        public static int vip_red_countdown = 2131953832;

        public static int vip_red_no_countdown = 2131953833;

        public static int vip_red_normal = 2131953834;

        public static int vip_red_package_number = 2131953835;

        public static int vip_rights_desc = 2131953836;

        public static int vip_screen_shot_desc = 2131953837;

        public static int vip_screen_shot_title = 2131953838;

        public static int vip_service_statement = 2131953839;

        public static int vip_service_statement_content = 2131953840;

        public static int vip_service_statement_content2 = 2131953841;

        public static int vip_successfully_shared = 2131953842;

        public static int vip_unlimited = 2131953843;

        public static int vip_user_title = 2131953844;

        public static int vip_year_discount = 2131953845;

        public static int vivo_map_text = 2131953846;

        public static int voice_dialog_sub_title = 2131953849;

        public static int voice_time_is_too_short = 2131953851;

        public static int watermark_camera = 2131953852;

        public static int watermark_photography = 2131953853;

        public static int we_distance = 2131953854;

        public static int we_have_been_together = 2131953855;

        public static int wechat = 2131953856;

        public static int wechat_login = 2131953857;

        public static int wechat_time_line = 2131953858;

        public static int week_vip = 2131953859;

        public static int why_location_not_update = 2131953862;

        public static int widget = 2131953863;

        public static int widget_add_desc_default = 2131953864;

        public static int widget_add_desc_honor = 2131953865;

        public static int widget_add_desc_huawei = 2131953866;

        public static int widget_add_desc_miui = 2131953867;

        public static int widget_add_desc_oppo = 2131953868;

        public static int widget_anniversary = 2131953869;

        public static int widget_location_middle = 2131953870;

        public static int widget_track = 2131953871;

        public static int wifi_traffic = 2131953872;

        public static int with_friends_shared_success = 2131953873;

        public static int woman = 2131953874;

        public static int working_hours = 2131953875;

        public static int year_end_carnival = 2131953876;

        public static int year_end_carnival_red_envelope = 2131953877;

        public static int yesterday = 2131953878;

        public static int yesterday_arrive_time = 2131953879;

        public static int yesterday_leave_time = 2131953880;

        public static int yesterday_use = 2131953881;

        public static int you_have_default_to_friend = 2131953883;

        public static int you_recall_msg = 2131953885;

        private string() {}
    }

    public static final class style {

        public static int ActivityBottomAnimStyle = 2132017152;

        public static int DataSecurityIndexStyle = 2132017458;

        public static int MineDividerStyle = 2132017494;

        public static int MineSettingItemStyle = 2132017495;

        public static int PswInputStyle = 2132017519;

        public static int Theme_Splash = 2132017826;

        public static int Theme_Watcher = 2132017831;

        public static int baseButtonStyle = 2132018332;

        public static int dialog_animation_bottom = 2132018344;

        public static int dialog_animation_center = 2132018345;

        public static int iconButtonStyle = 2132018352;

        public static int image_style_circle = 2132018353;

        public static int image_style_round_12 = 2132018354;

        public static int image_style_round_16 = 2132018355;

        public static int image_style_round_24 = 2132018356;

        public static int image_style_round_32 = 2132018357;

        public static int image_style_round_6 = 2132018358;

        public static int normalButtonStyle = 2132018374;

        public static int secondaryButtonStyle = 2132018390;

        public static int sensPermissionRemind = 2132018391;

        public static int transparentButtonStyle = 2132018392;

        public static int vipButtonStyle = 2132018400;

        private style() {}
    }

    public static final class styleable {
        public static int AutoReportSettingsView_yl_image = 0;
        public static int AutoReportSettingsView_yl_title = 1;
        public static int[] AutoReportSettingsView = {
                2130970672, 2130970678};
        public static int AvatarView_avatarSize = 0;
        public static int AvatarView_editTag_visible = 1;
        public static int AvatarView_stroke_visible = 2;
        public static int[] AvatarView = {
                2130968650, 2130969101, 2130970355};
        public static int BottomLineTextView_bottomLineColor = 0;
        public static int BottomLineTextView_bottomLineHeight = 1;
        public static int BottomLineTextView_targetText = 2;
        public static int[] BottomLineTextView = {
                2130968729, 2130968730, 2130970408};
        public static int ChatEmojiView_addMoreType = 0;
        public static int ChatEmojiView_fromSource = 1;
        public static int ChatEmojiView_showGifEmoji = 2;
        public static int[] ChatEmojiView = {
                2130968617, 2130969218, 2130970219};
        public static int Indicator_circularRadius = 0;
        public static int Indicator_indicatorStyle = 1;
        public static int Indicator_reactHeight = 2;
        public static int Indicator_reactRadius = 3;
        public static int Indicator_reactWidth = 4;
        public static int Indicator_selectedColor = 5;
        public static int Indicator_space = 6;
        public static int Indicator_unselectedColor = 7;
        public static int[] Indicator = {
                2130968823, 2130969305, 2130970130, 2130970131, 2130970132, 2130970190,
                2130970246, 2130970584};
        public static int LockActionView_yl_content = 0;
        public static int LockActionView_yl_content_disable = 1;
        public static int[] LockActionView = {
                2130970669, 2130970670};
        public static int RoundImageView_android_layout_height = 1;
        public static int RoundImageView_android_layout_width = 0;
        public static int RoundImageView_borderColor = 2;
        public static int RoundImageView_borderWidth = 3;
        public static int RoundImageView_bottomLeftRadius = 4;
        public static int RoundImageView_bottomRightRadius = 5;
        public static int RoundImageView_layoutRatio = 6;
        public static int RoundImageView_radius = 7;
        public static int RoundImageView_topLeftRadius = 8;
        public static int RoundImageView_topRightRadius = 9;
        public static int[] RoundImageView = {
                16842996, 16842997, 2130968720, 2130968723, 2130968728, 2130968732,
                2130969579, 2130970125, 2130970541, 2130970542};
        public static int ShadowLayout_clickable = 0;
        public static int ShadowLayout_hl_angle = 1;
        public static int ShadowLayout_hl_bindTextView = 2;
        public static int ShadowLayout_hl_centerColor = 3;
        public static int ShadowLayout_hl_cornerRadius = 4;
        public static int ShadowLayout_hl_cornerRadius_leftBottom = 5;
        public static int ShadowLayout_hl_cornerRadius_leftTop = 6;
        public static int ShadowLayout_hl_cornerRadius_rightBottom = 7;
        public static int ShadowLayout_hl_cornerRadius_rightTop = 8;
        public static int ShadowLayout_hl_endColor = 9;
        public static int ShadowLayout_hl_layoutBackground = 10;
        public static int ShadowLayout_hl_layoutBackground_clickFalse = 11;
        public static int ShadowLayout_hl_layoutBackground_true = 12;
        public static int ShadowLayout_hl_shadowColor = 13;
        public static int ShadowLayout_hl_shadowHidden = 14;
        public static int ShadowLayout_hl_shadowHiddenBottom = 15;
        public static int ShadowLayout_hl_shadowHiddenLeft = 16;
        public static int ShadowLayout_hl_shadowHiddenRight = 17;
        public static int ShadowLayout_hl_shadowHiddenTop = 18;
        public static int ShadowLayout_hl_shadowLimit = 19;
        public static int ShadowLayout_hl_shadowOffsetX = 20;
        public static int ShadowLayout_hl_shadowOffsetY = 21;
        public static int ShadowLayout_hl_shadowSymmetry = 22;
        public static int ShadowLayout_hl_shapeMode = 23;
        public static int ShadowLayout_hl_startColor = 24;
        public static int ShadowLayout_hl_strokeColor = 25;
        public static int ShadowLayout_hl_strokeColor_true = 26;
        public static int ShadowLayout_hl_strokeWith = 27;
        public static int ShadowLayout_hl_stroke_dashGap = 28;
        public static int ShadowLayout_hl_stroke_dashWidth = 29;
        public static int ShadowLayout_hl_text = 30;
        public static int ShadowLayout_hl_textColor = 31;
        public static int ShadowLayout_hl_textColor_true = 32;
        public static int ShadowLayout_hl_text_true = 33;
        public static int ShadowLayout_sl_cornerRadius = 34;
        public static int ShadowLayout_sl_dx = 35;
        public static int ShadowLayout_sl_dy = 36;
        public static int ShadowLayout_sl_shadowColor = 37;
        public static int ShadowLayout_sl_shadowRadius = 38;
        public static int[] ShadowLayout = {
                2130968834, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
                2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
                2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
                2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
                2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
                2130969272, 2130969273, 2130969274, 2130969275, 2130970236, 2130970237,
                2130970238, 2130970239, 2130970240};
        public static int StrokeTextView_yl_strokeColor = 0;
        public static int StrokeTextView_yl_strokeWidth = 1;
        public static int StrokeTextView_yl_textGradientColor = 2;
        public static int StrokeTextView_yl_textGradientOrientation = 3;
        public static int StrokeTextView_yl_textGradientPosition = 4;
        public static int[] StrokeTextView = {
                2130970673, 2130970674, 2130970675, 2130970676, 2130970677};
        public static int SwitchButton_kswAnimationDuration = 0;
        public static int SwitchButton_kswBackColor = 1;
        public static int SwitchButton_kswBackDrawable = 2;
        public static int SwitchButton_kswBackRadius = 3;
        public static int SwitchButton_kswFadeBack = 4;
        public static int SwitchButton_kswTextAdjust = 5;
        public static int SwitchButton_kswTextExtra = 6;
        public static int SwitchButton_kswTextOff = 7;
        public static int SwitchButton_kswTextOn = 8;
        public static int SwitchButton_kswTextThumbInset = 9;
        public static int SwitchButton_kswThumbColor = 10;
        public static int SwitchButton_kswThumbDrawable = 11;
        public static int SwitchButton_kswThumbHeight = 12;
        public static int SwitchButton_kswThumbMargin = 13;
        public static int SwitchButton_kswThumbMarginBottom = 14;
        public static int SwitchButton_kswThumbMarginLeft = 15;
        public static int SwitchButton_kswThumbMarginRight = 16;
        public static int SwitchButton_kswThumbMarginTop = 17;
        public static int SwitchButton_kswThumbRadius = 18;
        public static int SwitchButton_kswThumbRangeRatio = 19;
        public static int SwitchButton_kswThumbWidth = 20;
        public static int SwitchButton_kswTintColor = 21;
        public static int SwitchButton_sb_background = 22;
        public static int SwitchButton_sb_border_width = 23;
        public static int SwitchButton_sb_button_color = 24;
        public static int SwitchButton_sb_checked = 25;
        public static int SwitchButton_sb_checked_color = 26;
        public static int SwitchButton_sb_checkline_color = 27;
        public static int SwitchButton_sb_checkline_width = 28;
        public static int SwitchButton_sb_effect_duration = 29;
        public static int SwitchButton_sb_enable_effect = 30;
        public static int SwitchButton_sb_shadow_color = 31;
        public static int SwitchButton_sb_shadow_effect = 32;
        public static int SwitchButton_sb_shadow_offset = 33;
        public static int SwitchButton_sb_shadow_radius = 34;
        public static int SwitchButton_sb_show_indicator = 35;
        public static int SwitchButton_sb_uncheck_color = 36;
        public static int SwitchButton_sb_uncheckcircle_color = 37;
        public static int SwitchButton_sb_uncheckcircle_radius = 38;
        public static int SwitchButton_sb_uncheckcircle_width = 39;
        public static int[] SwitchButton = {
                2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551,
                2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557,
                2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563,
                2130969564, 2130969565, 2130969566, 2130969567, 2130970152, 2130970153,
                2130970154, 2130970155, 2130970156, 2130970157, 2130970158, 2130970159,
                2130970160, 2130970161, 2130970162, 2130970163, 2130970164, 2130970165,
                2130970166, 2130970167, 2130970168, 2130970169};
        public static int SwitchItemView_yl_check = 0;
        public static int SwitchItemView_yl_desc = 1;
        public static int SwitchItemView_yl_title = 2;
        public static int[] SwitchItemView = {
                2130970668, 2130970671, 2130970678};
        public static int maxHeight_RecyclerView_maxHeight = 0;
        public static int[] maxHeight_RecyclerView = {
                2130969760};

        private styleable() {}
    }

    public static final class xml {

        public static int accessibility_service_config = 2132148224;

        public static int anythink_bk_gdt_file_path = 2132148225;

        public static int anythink_bk_tt_file_path = 2132148226;

        public static int backup_rules = 2132148227;

        public static int data_extraction_rules = 2132148229;

        public static int file_paths = 2132148230;

        public static int network_security_config = 2132148234;

        public static int widget_anniversary = 2132148238;

        public static int widget_location_middle = 2132148239;

        public static int widget_location_small = 2132148240;

        public static int widget_track = 2132148241;

        private xml() {}
    }

}
