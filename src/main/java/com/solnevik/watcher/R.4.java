package com.solnevik.watcher;

public final class R {

  public static final class drawable {
    private drawable() {}

    public static int selector_rb_woman = 0x7f080872;

    public static int selector_sb_common = 0x7f080873;

    public static int selector_select_date_titile = 0x7f080874;

    public static int selector_tab_collect = 0x7f080875;

    public static int selector_tab_emoji = 0x7f080876;

    public static int selector_tab_gif = 0x7f080877;

    public static int selector_test = 0x7f080878;

    public static int selector_todo_important_and_urgent = 0x7f080879;

    public static int selector_todo_important_not_urgent = 0x7f08087a;

    public static int selector_todo_not_important_but_urgent = 0x7f08087b;

    public static int selector_todo_not_important_not_urgent = 0x7f08087c;

    public static int shape_add_contact_list_bg = 0x7f08087d;

    public static int shape_chat_background_card = 0x7f08087e;

    public static int shape_chat_background_content = 0x7f08087f;

    public static int shape_corner_100_card_variant = 0x7f080880;

    public static int shape_corner_12_f8f8f8 = 0x7f080881;

    public static int shape_corner_12_fcda6a = 0x7f080882;

    public static int shape_corner_16_0d324058 = 0x7f080883;

    public static int shape_corner_16_eeeff0 = 0x7f080884;

    public static int shape_corner_16_white = 0x7f080885;

    public static int shape_corner_16_white_stroke_3 = 0x7f080886;

    public static int shape_corner_20_fcfcfc_top = 0x7f080887;

    public static int shape_corner_32 = 0x7f080888;

    public static int shape_corner_32_stroke_6 = 0x7f080889;

    public static int shape_corner_4_40324058_stroke_1 = 0x7f08088a;

    public static int shape_corner_6_brand = 0x7f08088b;

    public static int shape_corner_6_white_stroke_2 = 0x7f08088c;

    public static int shape_corner_8_white = 0x7f08088d;

    public static int shape_corner_999_f8f8f8 = 0x7f08088e;

    public static int shape_cursor = 0x7f08088f;

    public static int shape_divider_dashed = 0x7f080890;

    public static int shape_gradient_ffe300 = 0x7f080893;

    public static int shape_gradient_fffcfc = 0x7f080894;

    public static int shape_gradient_white_180 = 0x7f080895;

    public static int shape_gradient_white_270 = 0x7f080896;

    public static int shape_progress_background = 0x7f080899;

    public static int shape_progress_drawable = 0x7f08089a;

    public static int shape_progress_drawable_locked = 0x7f08089b;

    public static int shape_select_date_title_bg_transparent = 0x7f08089c;

    public static int shape_share_match_code_stroke = 0x7f08089d;

    public static int shape_share_match_code_view_avatar_stroke = 0x7f08089e;

    public static int shape_share_match_code_view_avatar_stroke_new = 0x7f08089f;

    public static int shape_track_date_dot = 0x7f0808a0;

    public static int shape_track_date_selected = 0x7f0808a1;

    public static int shape_track_date_today = 0x7f0808a2;

    public static int shape_white_circle = 0x7f0808a3;

    public static int splash_icon = 0x7f0808a4;

    public static int vip_banner_bg_app = 0x7f0808de;

    public static int vip_banner_bg_friends = 0x7f0808df;

    public static int vip_banner_bg_lock = 0x7f0808e0;

    public static int vip_banner_bg_no_ad = 0x7f0808e1;

    public static int vip_banner_bg_phone = 0x7f0808e2;

    public static int vip_banner_bg_report = 0x7f0808e3;

    public static int vip_banner_bg_screen_shot = 0x7f0808e4;

    public static int vip_banner_bg_track = 0x7f0808e5;

    public static int vip_banner_bg_voice = 0x7f0808e6;

    public static int weather1 = 0x7f0808e9;

    public static int weather10 = 0x7f0808ea;

    public static int weather11 = 0x7f0808eb;

    public static int weather12 = 0x7f0808ec;

    public static int weather13 = 0x7f0808ed;

    public static int weather14 = 0x7f0808ee;

    public static int weather15 = 0x7f0808ef;

    public static int weather16 = 0x7f0808f0;

    public static int weather17 = 0x7f0808f1;

    public static int weather18 = 0x7f0808f2;

    public static int weather19 = 0x7f0808f3;

    public static int weather2 = 0x7f0808f4;

    public static int weather20 = 0x7f0808f5;

    public static int weather21 = 0x7f0808f6;

    public static int weather22 = 0x7f0808f7;

    public static int weather23 = 0x7f0808f8;

    public static int weather24 = 0x7f0808f9;

    public static int weather25 = 0x7f0808fa;

    public static int weather26 = 0x7f0808fb;

    public static int weather27 = 0x7f0808fc;

    public static int weather28 = 0x7f0808fd;

    public static int weather29 = 0x7f0808fe;

    public static int weather3 = 0x7f0808ff;

    public static int weather30 = 0x7f080900;

    public static int weather31 = 0x7f080901;

    public static int weather32 = 0x7f080902;

    public static int weather33 = 0x7f080903;

    public static int weather34 = 0x7f080904;

    public static int weather35 = 0x7f080905;

    public static int weather36 = 0x7f080906;

    public static int weather37 = 0x7f080907;

    public static int weather38 = 0x7f080908;

    public static int weather39 = 0x7f080909;

    public static int weather4 = 0x7f08090a;

    public static int weather40 = 0x7f08090b;

    public static int weather41 = 0x7f08090c;

    public static int weather42 = 0x7f08090d;

    public static int weather43 = 0x7f08090e;

    public static int weather44 = 0x7f08090f;

    public static int weather45 = 0x7f080910;

    public static int weather5 = 0x7f080911;

    public static int weather6 = 0x7f080912;

    public static int weather7 = 0x7f080913;

    public static int weather8 = 0x7f080914;

    public static int weather9 = 0x7f080915;
  }

  public static final class font {
    private font() {}

    public static int alibaba_puhuiti_bold = 0x7f090000;

    public static int alibaba_puhuiti_heavy = 0x7f090001;

    public static int alibaba_puhuiti_medium_lite = 0x7f090002;

    public static int sf_pro_rounded_bold_subset = 0x7f090003;

    public static int sf_pro_rounded_heavy_subset = 0x7f090004;
  }

  public static final class ViewId {
    public static int actionLayout = 0x7f0a0045;

    public static int add = 0x7f0a006b;

    public static int addFriendGuideLayout = 0x7f0a006c;

    public static int addFriendsLayout = 0x7f0a006d;

    public static int addressLayout = 0x7f0a006e;

    public static int allLayout = 0x7f0a0073;

    public static int animate = 0x7f0a0076;

    public static int animate_view = 0x7f0a0079;

    public static int answerQuestionView = 0x7f0a007a;

    public static int appLayout = 0x7f0a00dc;

    public static int appUseView = 0x7f0a00dd;

    public static int appView = 0x7f0a00de;

    public static int appleLayout = 0x7f0a00df;

    public static int arriveLayout = 0x7f0a00e1;

    public static int avatarLayout = 0x7f0a00ea;

    public static int avatar_loading = 0x7f0a00eb;

    public static int avatar_view = 0x7f0a00ec;

    public static int avatars_view = 0x7f0a00ed;

    public static int background_list = 0x7f0a00ef;

    public static int banner = 0x7f0a00f0;

    public static int bannerLayout = 0x7f0a00f1;

    public static int barrier = 0x7f0a00f5;

    public static int barrier_loc = 0x7f0a00f6;

    public static int barrier_promotion = 0x7f0a00f7;

    public static int barrier_warning = 0x7f0a00f8;

    public static int batteryHost = 0x7f0a00fa;

    public static int batteryLayout = 0x7f0a00fb;

    public static int bgLayout = 0x7f0a0100;

    public static int bottom = 0x7f0a0106;

    public static int bt_camera = 0x7f0a0111;

    public static int bt_message_detail = 0x7f0a0112;

    public static int bt_message_sound = 0x7f0a0113;

    public static int bt_message_vibrate = 0x7f0a0114;

    public static int btnArea = 0x7f0a0115;

    public static int btnCall = 0x7f0a0116;

    public static int btnFocusDomestic = 0x7f0a0119;

    public static int btnMessage = 0x7f0a011a;

    public static int btnRedraw = 0x7f0a011d;

    public static int btnReplayMode = 0x7f0a011e;

    public static int btnSelectBoundary = 0x7f0a011f;

    public static int btnUnlockScreen = 0x7f0a0121;

    public static int btn_accessibility_screenshot = 0x7f0a0122;

    public static int btn_add = 0x7f0a0124;

    public static int btn_add_task = 0x7f0a0125;

    public static int btn_call_log = 0x7f0a0126;

    public static int btn_cancel_current = 0x7f0a0128;

    public static int btn_clear = 0x7f0a0129;

    public static int btn_clear_queue = 0x7f0a012a;

    public static int btn_close_dialog_intercept = 0x7f0a012b;

    public static int btn_complete_current = 0x7f0a012d;

    public static int btn_config = 0x7f0a012e;

    public static int btn_confirm = 0x7f0a012f;

    public static int btn_end = 0x7f0a0130;

    public static int btn_feed_back = 0x7f0a0131;

    public static int btn_friend_remind_dialog = 0x7f0a0132;

    public static int btn_good = 0x7f0a0133;

    public static int btn_im_test = 0x7f0a0134;

    public static int btn_loc_mock = 0x7f0a0135;

    public static int btn_loc_status = 0x7f0a0136;

    public static int btn_loc_update = 0x7f0a0137;

    public static int btn_location_new = 0x7f0a0138;

    public static int btn_location_test = 0x7f0a0139;

    public static int btn_location_test_save = 0x7f0a013a;

    public static int btn_map_track_show = 0x7f0a013b;

    public static int btn_motion_state = 0x7f0a013c;

    public static int btn_next = 0x7f0a013e;

    public static int btn_normal_dialog = 0x7f0a013f;

    public static int btn_queue_test = 0x7f0a0141;

    public static int btn_report = 0x7f0a0142;

    public static int btn_select_time = 0x7f0a0144;

    public static int btn_self_check = 0x7f0a0145;

    public static int btn_start = 0x7f0a0146;

    public static int btn_stop = 0x7f0a0147;

    public static int btn_view_tutorial = 0x7f0a0148;

    public static int btn_vip = 0x7f0a0149;

    public static int btn_vip_4_day = 0x7f0a014a;

    public static int btn_vip_dialog = 0x7f0a014b;

    public static int btn_vip_immediate_dialog = 0x7f0a014c;

    public static int btn_vip_lowest_price_dialog = 0x7f0a014d;

    public static int btn_vip_rec_month_dialog = 0x7f0a014e;

    public static int btn_vip_renewal_dialog = 0x7f0a014f;

    public static int btn_vip_upgrade_dialog = 0x7f0a0150;

    public static int btn_vip_upgrade_second_dialog = 0x7f0a0151;

    public static int callRecordView = 0x7f0a015a;

    public static int card = 0x7f0a015d;

    public static int card_location = 0x7f0a015e;

    public static int card_reset = 0x7f0a015f;

    public static int cardview = 0x7f0a0160;

    public static int cb_expand = 0x7f0a0164;

    public static int cb_notify = 0x7f0a0167;

    public static int cb_read_privacy_policy = 0x7f0a016a;

    public static int cb_read_vip_policy = 0x7f0a016b;

    public static int cb_save = 0x7f0a016c;

    public static int cb_select = 0x7f0a016d;

    public static int cb_sens_app_use = 0x7f0a016e;

    public static int cb_sens_call = 0x7f0a016f;

    public static int cb_sens_location = 0x7f0a0170;

    public static int cb_sens_lock_phone = 0x7f0a0171;

    public static int cb_sens_phone_state = 0x7f0a0172;

    public static int cb_sens_phone_use = 0x7f0a0173;

    public static int cb_sens_screen_shot = 0x7f0a0174;

    public static int cb_sens_sensitive = 0x7f0a0175;

    public static int cb_sens_track = 0x7f0a0176;

    public static int cb_sens_voice = 0x7f0a0177;

    public static int cb_upload = 0x7f0a0179;

    public static int chat_background = 0x7f0a0182;

    public static int check = 0x7f0a0188;

    public static int circular = 0x7f0a018d;

    public static int cl_banner = 0x7f0a018f;

    public static int cl_camera = 0x7f0a0190;

    public static int cl_change_content = 0x7f0a0191;

    public static int cl_contact = 0x7f0a0192;

    public static int cl_content = 0x7f0a0193;

    public static int cl_delete_content = 0x7f0a0194;

    public static int cl_empty = 0x7f0a0195;

    public static int cl_item = 0x7f0a0196;

    public static int cl_layout = 0x7f0a0197;

    public static int cl_list = 0x7f0a0198;

    public static int cl_loc_detail_bottom = 0x7f0a0199;

    public static int cl_lock = 0x7f0a019a;

    public static int cl_message = 0x7f0a019b;

    public static int cl_msg_text = 0x7f0a019c;

    public static int cl_multi_vip = 0x7f0a019d;

    public static int cl_normal = 0x7f0a019e;

    public static int cl_screenshot = 0x7f0a019f;

    public static int cl_search_address_bottom = 0x7f0a01a0;

    public static int cl_search_history_content = 0x7f0a01a1;

    public static int cl_search_history_top = 0x7f0a01a2;

    public static int cl_title = 0x7f0a01a3;

    public static int cl_todo = 0x7f0a01a4;

    public static int cl_total_discount = 0x7f0a01a5;

    public static int cl_traffic_map = 0x7f0a01a6;

    public static int cl_tv_content = 0x7f0a01a7;

    public static int cl_user = 0x7f0a01a8;

    public static int cl_vip = 0x7f0a01a9;

    public static int cl_voice = 0x7f0a01aa;

    public static int commonLayout = 0x7f0a01b4;

    public static int constraintLayout = 0x7f0a01b9;

    public static int contactLayout = 0x7f0a01ba;

    public static int container = 0x7f0a01bd;

    public static int content = 0x7f0a01be;

    public static int contentLayout = 0x7f0a01bf;

    public static int countMax = 0x7f0a01cb;

    public static int countdownLayout = 0x7f0a01cc;

    public static int cv_front = 0x7f0a01d4;

    public static int cv_surface_view_back_bg = 0x7f0a01d5;

    public static int dataErrorLayout = 0x7f0a01d8;

    public static int day = 0x7f0a01da;

    public static int delete = 0x7f0a01df;

    public static int demoDataTipLayout = 0x7f0a01e1;

    public static int descLayout1 = 0x7f0a01e4;

    public static int deviceLayout = 0x7f0a01ea;

    public static int deviceSwitchLayout = 0x7f0a01eb;

    public static int dialog_privacy_policy = 0x7f0a01ed;

    public static int disableThinning = 0x7f0a01f4;

    public static int discountLayout = 0x7f0a01f6;

    public static int distanceLayout = 0x7f0a01f8;

    public static int divider = 0x7f0a01f9;

    public static int editLayout = 0x7f0a0209;

    public static int edt_location_test_accuracy = 0x7f0a020d;

    public static int edt_location_test_address = 0x7f0a020e;

    public static int edt_location_test_lat = 0x7f0a020f;

    public static int edt_location_test_lng = 0x7f0a0210;

    public static int edt_location_test_speed = 0x7f0a0211;

    public static int emptyLayout = 0x7f0a021b;

    public static int emptyView = 0x7f0a021c;

    public static int et_address = 0x7f0a0223;

    public static int et_code = 0x7f0a0224;

    public static int et_contact = 0x7f0a0225;

    public static int et_content = 0x7f0a0226;

    public static int et_duration = 0x7f0a0227;

    public static int et_id = 0x7f0a0228;

    public static int et_name = 0x7f0a0229;

    public static int et_option = 0x7f0a022a;

    public static int et_phone = 0x7f0a022b;

    public static int et_search = 0x7f0a022c;

    public static int et_search_address = 0x7f0a022d;

    public static int et_search_history = 0x7f0a022e;

    public static int et_tag = 0x7f0a0230;

    public static int et_title = 0x7f0a0231;

    public static int et_username = 0x7f0a0232;

    public static int evaluate_banner = 0x7f0a0233;

    public static int firstLayoutAndroid = 0x7f0a024b;

    public static int firstLayoutIos = 0x7f0a024c;

    public static int flToastLock = 0x7f0a0254;

    public static int fl_activity_bg = 0x7f0a0255;

    public static int fl_avatar = 0x7f0a0256;

    public static int fl_avatar_bg = 0x7f0a0257;

    public static int fl_avatar_dst = 0x7f0a0258;

    public static int fl_avatar_ori = 0x7f0a0259;

    public static int fl_bg = 0x7f0a025a;

    public static int fl_button = 0x7f0a025b;

    public static int fl_classics_map = 0x7f0a025c;

    public static int fl_container = 0x7f0a025d;

    public static int fl_desc = 0x7f0a025e;

    public static int fl_dialog_container = 0x7f0a025f;

    public static int fl_fragment = 0x7f0a0260;

    public static int fl_frame = 0x7f0a0261;

    public static int fl_friend = 0x7f0a0262;

    public static int fl_friend_avatar = 0x7f0a0263;

    public static int fl_friend_avatar_bg = 0x7f0a0264;

    public static int fl_front = 0x7f0a0265;

    public static int fl_left = 0x7f0a0266;

    public static int fl_loading = 0x7f0a0267;

    public static int fl_mask = 0x7f0a0268;

    public static int fl_middle = 0x7f0a0269;

    public static int fl_mine_avatar_bg = 0x7f0a026a;

    public static int fl_play = 0x7f0a026b;

    public static int fl_qr_scan = 0x7f0a026c;

    public static int fl_right = 0x7f0a026d;

    public static int fl_satellite_map = 0x7f0a026e;

    public static int fl_stroke = 0x7f0a026f;

    public static int fl_surface_view_font_bg = 0x7f0a0270;

    public static int fl_title = 0x7f0a0271;

    public static int fl_title_bar = 0x7f0a0272;

    public static int fl_track_second_line = 0x7f0a0273;

    public static int fl_video = 0x7f0a0274;

    public static int fragment_container = 0x7f0a027b;

    public static int frameLayout = 0x7f0a027d;

    public static int frameLayout2 = 0x7f0a027e;

    public static int guideline = 0x7f0a028c;

    public static int head_layout = 0x7f0a02a2;

    public static int highPrecision = 0x7f0a02a7;

    public static int homeDataErrorLayout = 0x7f0a02aa;

    public static int hour = 0x7f0a02ae;

    public static int image = 0x7f0a02b4;

    public static int imageView = 0x7f0a02b5;

    public static int imageView1 = 0x7f0a02b6;

    public static int imageView2 = 0x7f0a02b7;

    public static int imageView3 = 0x7f0a02b8;

    public static int imageView4 = 0x7f0a02b9;

    public static int imageView5 = 0x7f0a02ba;

    public static int imageView6 = 0x7f0a02bb;

    public static int imageView8 = 0x7f0a02bc;

    public static int imageview = 0x7f0a02c4;

    public static int indicator = 0x7f0a02cd;

    public static int inputView = 0x7f0a02d4;

    public static int item_friends = 0x7f0a02da;

    public static int item_layout = 0x7f0a02db;

    public static int item_vip = 0x7f0a02dd;

    public static int ivBg = 0x7f0a02de;

    public static int ivClose = 0x7f0a02df;

    public static int ivCloseAnswer = 0x7f0a02e0;

    public static int ivLock = 0x7f0a02e4;

    public static int ivLockAnswerTop = 0x7f0a02e5;

    public static int ivQuestionBg = 0x7f0a02e8;

    public static int ivQuestionFlag = 0x7f0a02e9;

    public static int ivRelation = 0x7f0a02ea;

    public static int ivUnlock = 0x7f0a02eb;

    public static int iv_add = 0x7f0a02ed;

    public static int iv_add_friend = 0x7f0a02ee;

    public static int iv_add_marker = 0x7f0a02ef;

    public static int iv_address = 0x7f0a02f0;

    public static int iv_ani2 = 0x7f0a02f1;

    public static int iv_animate = 0x7f0a02f2;

    public static int iv_anniversary = 0x7f0a02f3;

    public static int iv_anniversary_friend_avatar = 0x7f0a02f4;

    public static int iv_anniversary_friend_forward = 0x7f0a02f5;

    public static int iv_arrow = 0x7f0a02f6;

    public static int iv_avatar = 0x7f0a02f9;

    public static int iv_avatar_dst = 0x7f0a02fa;

    public static int iv_avatar_first = 0x7f0a02fb;

    public static int iv_avatar_ori = 0x7f0a02fc;

    public static int iv_avatar_second = 0x7f0a02fd;

    public static int iv_avatar_third = 0x7f0a02fe;

    public static int iv_back = 0x7f0a02ff;

    public static int iv_banner_bg = 0x7f0a0300;

    public static int iv_battery = 0x7f0a0301;

    public static int iv_bg = 0x7f0a0302;

    public static int iv_block_map = 0x7f0a0304;

    public static int iv_bottom_bg = 0x7f0a0305;

    public static int iv_camera_flash = 0x7f0a0306;

    public static int iv_camera_shutter = 0x7f0a0307;

    public static int iv_camera_switch = 0x7f0a0308;

    public static int iv_cancel = 0x7f0a0309;

    public static int iv_charging = 0x7f0a030a;

    public static int iv_chat = 0x7f0a030b;

    public static int iv_check_all = 0x7f0a030c;

    public static int iv_checked = 0x7f0a030d;

    public static int iv_classics_map = 0x7f0a030e;

    public static int iv_close = 0x7f0a030f;

    public static int iv_close_perm_tips = 0x7f0a0310;

    public static int iv_close_preview = 0x7f0a0311;

    public static int iv_code = 0x7f0a0312;

    public static int iv_complete = 0x7f0a0314;

    public static int iv_contact_arrow = 0x7f0a0315;

    public static int iv_contact_icon = 0x7f0a0316;

    public static int iv_content = 0x7f0a0317;

    public static int iv_cover = 0x7f0a0318;

    public static int iv_cs = 0x7f0a0319;

    public static int iv_delete = 0x7f0a031a;

    public static int iv_detail = 0x7f0a031b;

    public static int iv_dot = 0x7f0a031c;

    public static int iv_down = 0x7f0a031d;

    public static int iv_download = 0x7f0a031e;

    public static int iv_edit = 0x7f0a031f;

    public static int iv_edit_tag = 0x7f0a0320;

    public static int iv_emoji = 0x7f0a0321;

    public static int iv_emoji_delete = 0x7f0a0322;

    public static int iv_empty = 0x7f0a0323;

    public static int iv_experience = 0x7f0a0324;

    public static int iv_expired_soon_top = 0x7f0a0325;

    public static int iv_expired_top = 0x7f0a0326;

    public static int iv_finger = 0x7f0a032a;

    public static int iv_finish = 0x7f0a032b;

    public static int iv_flash = 0x7f0a032c;

    public static int iv_flashlight = 0x7f0a032d;

    public static int iv_friend = 0x7f0a032e;

    public static int iv_friend_avatar = 0x7f0a032f;

    public static int iv_gallery = 0x7f0a0330;

    public static int iv_gender = 0x7f0a0331;

    public static int iv_good_friend = 0x7f0a0332;

    public static int iv_good_friend_label = 0x7f0a0333;

    public static int iv_guard = 0x7f0a0334;

    public static int iv_guide_desc = 0x7f0a0335;

    public static int iv_handoff = 0x7f0a0336;

    public static int iv_help_ios = 0x7f0a0337;

    public static int iv_icon = 0x7f0a0338;

    public static int iv_im = 0x7f0a0339;

    public static int iv_image = 0x7f0a033a;

    public static int iv_image_back = 0x7f0a033b;

    public static int iv_image_front = 0x7f0a033c;

    public static int iv_img_select = 0x7f0a033e;

    public static int iv_important_and_urgent = 0x7f0a033f;

    public static int iv_important_not_urgent = 0x7f0a0340;

    public static int iv_item_image = 0x7f0a0341;

    public static int iv_label_vip = 0x7f0a0342;

    public static int iv_left = 0x7f0a0343;

    public static int iv_left_top = 0x7f0a0344;

    public static int iv_line_chart = 0x7f0a0345;

    public static int iv_line_scan = 0x7f0a0346;

    public static int iv_line_type = 0x7f0a0347;

    public static int iv_loading = 0x7f0a0348;

    public static int iv_location = 0x7f0a034a;

    public static int iv_location_middle = 0x7f0a034c;

    public static int iv_location_small = 0x7f0a034d;

    public static int iv_lock = 0x7f0a034e;

    public static int iv_lock_anim = 0x7f0a034f;

    public static int iv_login_phone = 0x7f0a0350;

    public static int iv_login_qq = 0x7f0a0351;

    public static int iv_logo = 0x7f0a0352;

    public static int iv_lover = 0x7f0a0353;

    public static int iv_lover_label = 0x7f0a0354;

    public static int iv_manage = 0x7f0a0355;

    public static int iv_map_mask = 0x7f0a0356;

    public static int iv_markdown_tag = 0x7f0a0357;

    public static int iv_mask = 0x7f0a0358;

    public static int iv_mask_click = 0x7f0a0359;

    public static int iv_menu = 0x7f0a035a;

    public static int iv_mine = 0x7f0a035b;

    public static int iv_mine_avatar = 0x7f0a035c;

    public static int iv_mine_tip = 0x7f0a035d;

    public static int iv_mine_vip_label = 0x7f0a035e;

    public static int iv_more = 0x7f0a035f;

    public static int iv_more_tip = 0x7f0a0360;

    public static int iv_multi_vip_forward = 0x7f0a0361;
  }
}
