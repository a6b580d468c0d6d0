package com.solnevik.watcher;

// Generated resource class R. The nested drawable class holds drawable resource IDs.
public final class R {

    public static final class drawable {

        public static int ic_user_speed_walk = 2131231984;

        public static int ic_user_status_stay = 2131231986;

        public static int ic_using = 2131231987;

        public static int ic_view_reason_arrow = 2131231988;

        public static int ic_vip_4_day_label = 2131231989;

        public static int ic_vip_4_day_label2 = 2131231990;

        public static int ic_vip_4_day_rights1 = 2131231991;

        public static int ic_vip_4_day_rights2 = 2131231992;

        public static int ic_vip_4_day_rights3 = 2131231993;

        public static int ic_vip_4_day_rights4 = 2131231994;

        public static int ic_vip_4_day_rights5 = 2131231995;

        public static int ic_vip_4_day_rights6 = 2131231996;

        public static int ic_vip_4_day_rights7 = 2131231997;

        public static int ic_vip_4_day_rights8 = 2131231998;

        public static int ic_vip_alipay = 2131231999;

        public static int ic_vip_alipay_logo = 2131232000;

        public static int ic_vip_arrow_down = 2131232001;

        public static int ic_vip_card_bg = 2131232002;

        public static int ic_vip_countdown = 2131232003;

        public static int ic_vip_crown = 2131232004;

        public static int ic_vip_decline = 2131232005;

        public static int ic_vip_flash = 2131232006;

        public static int ic_vip_jd = 2131232007;

        public static int ic_vip_label_button = 2131232008;

        public static int ic_vip_no = 2131232009;

        public static int ic_vip_red_package = 2131232010;

        public static int ic_vip_red_packet = 2131232011;

        public static int ic_vip_retain_desk = 2131232012;

        public static int ic_vip_rights_list = 2131232013;

        public static int ic_vip_share_dialog_empty = 2131232014;

        public static int ic_vip_share_dialog_tag = 2131232015;

        public static int ic_vip_share_dialog_title = 2131232016;

        public static int ic_vip_shared_button = 2131232017;

        public static int ic_vip_shared_title_icon = 2131232018;

        public static int ic_vip_text = 2131232019;

        public static int ic_vip_upgrade = 2131232020;

        public static int ic_vip_user = 2131232021;

        public static int ic_vip_wechat_pay = 2131232022;

        public static int ic_vip_wechat_pay_logo = 2131232023;

        public static int ic_vip_yes = 2131232024;

        public static int ic_voice_close = 2131232025;

        public static int ic_voice_countdown = 2131232026;

        public static int ic_voice_default_cover = 2131232027;

        public static int ic_voice_delete = 2131232028;

        public static int ic_voice_empty_cover = 2131232029;

        public static int ic_voice_from_file = 2131232030;

        public static int ic_voice_from_file_small = 2131232031;

        public static int ic_voice_list_mask = 2131232032;

        public static int ic_voice_microphone = 2131232033;

        public static int ic_voice_ok = 2131232034;

        public static int ic_voice_pause = 2131232035;

        public static int ic_voice_pause_gray = 2131232036;

        public static int ic_voice_playing = 2131232037;

        public static int ic_voice_playing_card = 2131232038;

        public static int ic_voice_record = 2131232039;

        public static int ic_voice_record_small = 2131232040;

        public static int ic_voice_recording = 2131232041;

        public static int ic_voice_stop = 2131232042;

        public static int ic_volume_24_24 = 2131232043;

        public static int ic_volume_disable_24_24 = 2131232044;

        public static int ic_volume_mute_24_24 = 2131232045;

        public static int ic_warning = 2131232046;

        public static int ic_warning_primary_20_20 = 2131232047;

        public static int ic_warning_primary_8_8 = 2131232048;

        public static int ic_warning_yellow = 2131232049;

        public static int ic_widget_anniversary_bg = 2131232050;

        public static int ic_widget_battery = 2131232051;

        public static int ic_widget_battery_middle = 2131232052;

        public static int ic_widget_location_middle_error = 2131232053;

        public static int ic_widget_location_middle_holder_bg = 2131232054;

        public static int ic_widget_location_middle_loading = 2131232055;

        public static int ic_widget_location_middle_mask = 2131232056;

        public static int ic_widget_location_middle_no_friend = 2131232057;

        public static int ic_widget_location_middle_not_vip = 2131232058;

        public static int ic_widget_location_small_holder_bg = 2131232059;

        public static int ic_widget_location_small_mask = 2131232060;

        public static int ic_widget_location_small_no_friend = 2131232061;

        public static int ic_widget_location_small_not_vip = 2131232062;

        public static int ic_widget_phone_state_middle = 2131232063;

        public static int ic_widget_phone_status = 2131232064;

        public static int ic_widget_stay_point = 2131232065;

        public static int ic_widget_track_holder_bg = 2131232066;

        public static int ic_widget_track_loading = 2131232067;

        public static int ic_widget_track_point = 2131232068;

        public static int ic_widget_wifi = 2131232069;

        public static int ic_widget_wifi_middle = 2131232070;

        public static int ic_year_vip_red = 2131232071;

        public static int ic_year_vip_red_bubble = 2131232072;

        public static int icon_chat_emoji_manage = 2131232074;

        public static int icon_emoji_manage_add = 2131232075;

        public static int icon_emoji_manage_del_select = 2131232076;

        public static int icon_emoji_manage_del_unselect = 2131232077;

        public static int icon_emoji_manage_finish = 2131232078;

        public static int icon_emoji_manage_selected = 2131232079;

        public static int icon_emoji_manage_send_select = 2131232080;

        public static int icon_emoji_manage_send_unselect = 2131232081;

        public static int icon_emoji_manage_top_select = 2131232082;

        public static int icon_emoji_manage_top_unselect = 2131232083;

        public static int icon_emoji_manage_unselect = 2131232084;

        public static int icon_road_track = 2131232087;

        public static int icon_road_track_unselect = 2131232088;

        public static int img_app_protect_guide = 2131232089;

        public static int img_app_psw_reset_guide = 2131232090;

        public static int img_card_app_usage_ios = 2131232092;

        public static int img_card_app_usage_loading = 2131232093;

        public static int img_card_call_log_loading = 2131232094;

        public static int img_card_distance_loading = 2131232095;

        public static int img_card_phone_state_loading = 2131232096;

        public static int img_card_screen_usage_dash_circle = 2131232097;

        public static int img_card_screen_usage_loading = 2131232098;

        public static int img_card_sens_record_loading = 2131232099;

        public static int img_card_track_loading = 2131232100;

        public static int img_chat_answer_question = 2131232101;

        public static int img_chat_forbid_self = 2131232102;

        public static int img_classics_map = 2131232103;

        public static int img_content_empty = 2131232104;

        public static int img_default_friend_remind = 2131232105;

        public static int img_dialog_anti_scam_answer_success = 2131232106;

        public static int img_dialog_delete_friend_remind_handoff = 2131232107;

        public static int img_dialog_feedback_title = 2131232108;

        public static int img_dialog_friend_update = 2131232109;

        public static int img_dialog_honour_bg = 2131232110;

        public static int img_dialog_hw_bg = 2131232111;

        public static int img_dialog_lock_friend_phone_no_permission = 2131232112;

        public static int img_dialog_mi_bg = 2131232113;

        public static int img_dialog_mi_image = 2131232114;

        public static int img_dialog_mi_title = 2131232115;

        public static int img_dialog_notification_remind = 2131232116;

        public static int img_dialog_oppo_bg = 2131232117;

        public static int img_dialog_renewal = 2131232118;

        public static int img_dialog_renewal_bg = 2131232119;

        public static int img_dialog_renewal_label = 2131232120;

        public static int img_dialog_renewal_label_content = 2131232121;

        public static int img_dialog_renewal_price_bg = 2131232122;

        public static int img_dialog_retain_again = 2131232123;

        public static int img_dialog_sms_confirm_top = 2131232124;

        public static int img_dialog_upgrade_arrow = 2131232125;

        public static int img_dialog_upgrade_second_title = 2131232126;

        public static int img_dialog_upgrade_title1 = 2131232127;

        public static int img_dialog_upgrade_title2 = 2131232128;

        public static int img_dialog_upgrade_top = 2131232129;

        public static int img_dialog_vip_retain = 2131232130;

        public static int img_dialog_vip_retain_bg = 2131232131;

        public static int img_dialog_vip_retain_time_bg = 2131232132;

        public static int img_dialog_vip_retain_time_colon = 2131232133;

        public static int img_dialog_vip_upgrade_bg = 2131232134;

        public static int img_dialog_vivo_bg = 2131232135;

        public static int img_experience_mode_toast = 2131232136;

        public static int img_experience_mode_toast2 = 2131232137;

        public static int img_friend_num_limit_dialog = 2131232138;

        public static int img_friend_remind_banner_1 = 2131232139;

        public static int img_friend_remind_banner_2 = 2131232140;

        public static int img_friend_remind_banner_3 = 2131232141;

        public static int img_friend_remind_banner_4 = 2131232142;

        public static int img_friend_remind_banner_5 = 2131232143;

        public static int img_guard_location_bg_divider = 2131232144;

        public static int img_home_feedback = 2131232145;

        public static int img_home_phone_state_loading = 2131232146;

        public static int img_home_server_error = 2131232147;

        public static int img_home_top_bar_mask = 2131232148;

        public static int img_home_track_loading = 2131232149;

        public static int img_lock_thumb = 2131232150;

        public static int img_lock_thumb_disable = 2131232151;

        public static int img_locked_preview_lock_ios = 2131232152;

        public static int img_locked_preview_statusbar = 2131232153;

        public static int img_login_bg = 2131232154;

        public static int img_map_add_friend = 2131232155;

        public static int img_map_add_friend_anim = 2131232156;

        public static int img_map_marker_bg = 2131232157;

        public static int img_map_mask = 2131232158;

        public static int img_map_promotion_bg = 2131232159;

        public static int img_map_promotion_dec1 = 2131232160;

        public static int img_map_promotion_dec2 = 2131232161;

        public static int img_map_promotion_dec3 = 2131232162;

        public static int img_map_sheet_bg = 2131232163;

        public static int img_map_tips_classics_block = 2131232164;

        public static int img_map_tips_satellite = 2131232165;

        public static int img_map_tips_satellite_block = 2131232166;

        public static int img_map_vip_retain_time_bg = 2131232167;

        public static int img_navigation_app_missing = 2131232168;

        public static int img_no_track_reason = 2131232170;

        public static int img_offline_remind = 2131232171;

        public static int img_phone_android = 2131232172;

        public static int img_phone_ios = 2131232173;

        public static int img_phone_status_battery = 2131232174;

        public static int img_request_permission_accessibility_guide_honor = 2131232175;

        public static int img_request_permission_accessibility_guide_huawei = 2131232176;

        public static int img_request_permission_accessibility_guide_mi = 2131232177;

        public static int img_request_permission_accessibility_guide_oppo = 2131232178;

        public static int img_request_permission_accessibility_guide_vivo = 2131232179;

        public static int img_request_permission_call_log_guide_honor = 2131232180;

        public static int img_request_permission_call_log_guide_huawei = 2131232181;

        public static int img_request_permission_call_log_guide_mi = 2131232182;

        public static int img_request_permission_call_log_guide_oppo = 2131232183;

        public static int img_request_permission_call_log_guide_vivo = 2131232184;

        public static int img_request_permission_call_log_honor = 2131232185;

        public static int img_request_permission_call_log_huawei = 2131232186;

        public static int img_request_permission_call_log_mi = 2131232187;

        public static int img_request_permission_call_log_oppo = 2131232188;

        public static int img_request_permission_call_log_vivo = 2131232189;

        public static int img_request_permission_health_honor = 2131232190;

        public static int img_request_permission_health_hw = 2131232191;

        public static int img_request_permission_health_mi = 2131232192;

        public static int img_request_permission_health_oppo = 2131232193;

        public static int img_request_permission_health_vivo = 2131232194;

        public static int img_request_permission_location_guide_honor = 2131232195;

        public static int img_request_permission_location_guide_huawei = 2131232196;

        public static int img_request_permission_location_guide_mi = 2131232197;

        public static int img_request_permission_location_guide_oppo = 2131232198;

        public static int img_request_permission_location_guide_vivo = 2131232199;

        public static int img_request_permission_location_honor = 2131232200;

        public static int img_request_permission_location_huawei = 2131232201;

        public static int img_request_permission_location_mi = 2131232202;

        public static int img_request_permission_location_oppo = 2131232203;

        public static int img_request_permission_location_second_honor = 2131232204;

        public static int img_request_permission_location_second_huawei = 2131232205;

        public static int img_request_permission_location_second_mi = 2131232206;

        public static int img_request_permission_location_second_oppo = 2131232207;

        public static int img_request_permission_location_second_vivo = 2131232208;

        public static int img_request_permission_location_service_huawei = 2131232209;

        public static int img_request_permission_location_vivo = 2131232210;

        public static int img_request_permission_notify_guide_honor = 2131232211;

        public static int img_request_permission_notify_guide_huawei = 2131232212;

        public static int img_request_permission_notify_guide_mi = 2131232213;

        public static int img_request_permission_notify_guide_oppo = 2131232214;

        public static int img_request_permission_notify_guide_vivo = 2131232215;

        public static int img_request_permission_notify_honor = 2131232216;

        public static int img_request_permission_notify_huawei = 2131232217;

        public static int img_request_permission_notify_mi = 2131232218;

        public static int img_request_permission_notify_oppo = 2131232219;

        public static int img_request_permission_notify_vivo = 2131232220;

        public static int img_request_permission_overlay_guide_honor = 2131232221;

        public static int img_request_permission_overlay_guide_huawei = 2131232222;

        public static int img_request_permission_overlay_guide_mi = 2131232223;

        public static int img_request_permission_overlay_guide_oppo = 2131232224;

        public static int img_request_permission_overlay_guide_vivo = 2131232225;

        public static int img_request_permission_overlay_honor = 2131232226;

        public static int img_request_permission_overlay_huawei = 2131232227;

        public static int img_request_permission_overlay_mi = 2131232228;

        public static int img_request_permission_overlay_oppo = 2131232229;

        public static int img_request_permission_overlay_vivo = 2131232230;

        public static int img_request_permission_phone_guide_honor = 2131232231;

        public static int img_request_permission_phone_guide_huawei = 2131232232;

        public static int img_request_permission_phone_guide_mi = 2131232233;

        public static int img_request_permission_phone_guide_oppo = 2131232234;

        public static int img_request_permission_phone_guide_vivo = 2131232235;

        public static int img_request_permission_phone_honor = 2131232236;

        public static int img_request_permission_phone_huawei = 2131232237;

        public static int img_request_permission_phone_mi = 2131232238;

        public static int img_request_permission_phone_oppo = 2131232239;

        public static int img_request_permission_phone_vivo = 2131232240;

        public static int img_request_permission_pin = 2131232241;

        public static int img_request_permission_pin_huawei = 2131232242;

        public static int img_request_permission_pin_mi = 2131232243;

        public static int img_request_permission_pin_oppo = 2131232244;

        public static int img_request_permission_pin_vivo = 2131232245;

        public static int img_request_permission_power_guide_mi = 2131232246;

        public static int img_request_permission_power_guide_oppo = 2131232247;

        public static int img_request_permission_power_guide_vivo = 2131232248;

        public static int img_request_permission_power_hw = 2131232249;

        public static int img_request_permission_power_mi = 2131232250;

        public static int img_request_permission_power_oppo = 2131232251;

        public static int img_request_permission_power_vivo = 2131232252;

        public static int img_request_permission_startup_guide_honor = 2131232253;

        public static int img_request_permission_startup_guide_huawei = 2131232254;

        public static int img_request_permission_startup_guide_mi = 2131232255;

        public static int img_request_permission_startup_guide_oppo = 2131232256;

        public static int img_request_permission_startup_guide_vivo = 2131232257;

        public static int img_request_permission_startup_honor = 2131232258;

        public static int img_request_permission_startup_huawei = 2131232259;

        public static int img_request_permission_startup_mi = 2131232260;

        public static int img_request_permission_startup_oppo = 2131232261;

        public static int img_request_permission_startup_vivo = 2131232262;

        public static int img_request_permission_usage_guide_honor = 2131232263;

        public static int img_request_permission_usage_guide_huawei = 2131232264;

        public static int img_request_permission_usage_guide_mi = 2131232265;

        public static int img_request_permission_usage_guide_oppo = 2131232266;

        public static int img_request_permission_usage_guide_vivo = 2131232267;

        public static int img_request_permission_usage_honor = 2131232268;

        public static int img_request_permission_usage_huawei = 2131232269;

        public static int img_request_permission_usage_mi = 2131232270;

        public static int img_request_permission_usage_oppo = 2131232271;

        public static int img_request_permission_usage_vivo = 2131232272;

        public static int img_satellite_map = 2131232273;

        public static int img_screen_shot_preview_count_limit = 2131232274;

        public static int img_screen_shot_preview_ios_shortcut = 2131232275;

        public static int img_screen_shot_preview_lock = 2131232276;

        public static int img_screen_shot_preview_no_access_perm = 2131232277;

        public static int img_screen_shot_preview_normal = 2131232278;

        public static int img_screen_shot_preview_offline = 2131232279;

        public static int img_screen_shot_preview_version_low = 2131232280;

        public static int img_sens_skeleton = 2131232281;

        public static int img_splash_bg = 2131232282;

        public static int img_splash_lt = 2131232283;

        public static int img_splash_rb = 2131232284;

        public static int img_tab_more_lock = 2131232285;

        public static int img_track_record_address_marker_bg = 2131232286;

        public static int img_track_record_not_vip_mask = 2131232287;

        public static int img_track_record_segment_alarm_new = 2131232288;

        public static int img_track_record_segment_dash_new = 2131232289;

        public static int img_track_record_segment_move_new = 2131232290;

        public static int img_track_record_time_bg = 2131232291;

        public static int img_track_record_time_line_dash = 2131232292;

        public static int img_unmatched_card_app_usage = 2131232293;

        public static int img_unmatched_card_call_log = 2131232294;

        public static int img_unmatched_card_distance = 2131232295;

        public static int img_unmatched_card_phone_status = 2131232296;

        public static int img_unmatched_card_screen_usage = 2131232297;

        public static int img_unmatched_card_sens_record = 2131232298;

        public static int img_unmatched_card_track = 2131232299;

        public static int img_vip_4_day_top = 2131232300;

        public static int img_vip_canceled = 2131232301;

        public static int img_vip_card_app_usage = 2131232302;

        public static int img_vip_card_normal_user_desc_label = 2131232303;

        public static int img_vip_card_screen_usage = 2131232304;

        public static int img_vip_card_title_not_vip = 2131232305;

        public static int img_vip_card_track = 2131232306;

        public static int img_vip_expired_banner_title = 2131232307;

        public static int img_vip_expired_banner_top = 2131232308;

        public static int img_vip_expired_soon_banner_title = 2131232309;

        public static int img_vip_expired_soon_banner_top = 2131232310;

        public static int img_web_load_failed = 2131232311;

        public static int img_widget_anniversary = 2131232312;

        public static int img_widget_anniversary_preview = 2131232313;

        public static int img_widget_location_middle = 2131232314;

        public static int img_widget_location_middle_preview = 2131232315;

        public static int img_widget_location_small = 2131232316;

        public static int img_widget_location_small_preview = 2131232317;

        public static int img_widget_track = 2131232318;

        public static int img_widget_track_preview = 2131232319;

        public static int layer_list_chat_emoji_tab_bg = 2131232578;

        public static int layer_list_progress_radius_3_6dde51 = 2131232579;

        public static int layer_list_progress_radius_3_primary = 2131232580;

        public static int layer_list_progress_radius_3_primary_new = 2131232581;

        public static int layer_list_splash = 2131232582;

        public static int line_qrcode = 2131232583;

        public static int register_avatar_stroke = 2131232730;

        public static int selector_address_tag_sel = 2131232869;

        public static int selector_bg_answer = 2131232871;

        public static int selector_cb_common = 2131232872;

        public static int selector_cb_expand = 2131232873;

        public static int selector_cb_lock_options = 2131232874;

        public static int selector_indicator = 2131232877;

        public static int selector_lock_app_select = 2131232878;

        public static int selector_rb_man = 2131232881;

        public static int ic_unlock = 2131231955;

        public static int ic_unlock_phone = 2131231956;

        public static int ic_unlock_type_question = 2131231957;

        public static int ic_unlock_type_time = 2131231958;

        public static int ic_unlock_type_time_model1 = 2131231959;

        public static int ic_unlock_type_time_model2 = 2131231960;

        public static int ic_unlock_type_time_model3 = 2131231961;

        public static int ic_unlock_type_time_model4 = 2131231962;

        public static int ic_user_info_edit_copy = 2131231963;

        public static int ic_user_info_shadow = 2131231964;

        public static int ic_user_speed_bicycle = 2131231976;

        public static int ic_user_speed_bicycle_new = 2131231977;

        public static int ic_user_speed_car = 2131231978;

        public static int ic_user_speed_car_new = 2131231979;

        public static int ic_user_speed_plane = 2131231980;

        public static int ic_user_speed_plane_new = 2131231981;

        public static int ic_user_speed_train = 2131231982;

        public static int ic_user_speed_train_new = 2131231983;

        public static int ic_user_speed_walk_new = 2131231985;
    }
}
