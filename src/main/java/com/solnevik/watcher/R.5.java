package com.solnevik.watcher;

// This file shows one section of the generated resource-identifier class R: the nested
// ViewId class, which holds view identifier constants. The rest of R lies in other files.
public final class R {

  public static final class ViewId {

    public static int iv_net = 2131362658;

    public static int iv_net_type = 2131362659;

    public static int iv_next = 2131362660;

    public static int iv_no_image = 2131362661;

    public static int iv_normal = 2131362662;

    public static int iv_not_important_but_urgent = 2131362663;

    public static int iv_not_important_not_urgent = 2131362664;

    public static int iv_offline = 2131362665;

    public static int iv_ok = 2131362666;

    public static int iv_other = 2131362667;

    public static int iv_other_label = 2131362668;

    public static int iv_pause = 2131362669;

    public static int iv_phone_image = 2131362671;

    public static int iv_phone_state = 2131362672;

    public static int iv_platform_icon = 2131362674;

    public static int iv_point = 2131362679;

    public static int iv_position = 2131362680;

    public static int iv_preview = 2131362681;

    public static int iv_price_bg = 2131362682;

    public static int iv_qq_arrow = 2131362683;

    public static int iv_qq_icon = 2131362684;

    public static int iv_question_mark = 2131362685;

    public static int iv_relation = 2131362687;

    public static int iv_relatives = 2131362688;

    public static int iv_relatives_label = 2131362689;

    public static int iv_reload = 2131362690;

    public static int iv_reset = 2131362691;

    public static int iv_right = 2131362692;

    public static int iv_right_bottom = 2131362693;

    public static int iv_satellite_map = 2131362694;

    public static int iv_screen_usage = 2131362695;

    public static int iv_screenshot = 2131362696;

    public static int iv_screenshot_new = 2131362697;

    public static int iv_search_clear = 2131362698;

    public static int iv_security = 2131362699;

    public static int iv_security_one = 2131362700;

    public static int iv_security_two = 2131362701;

    public static int iv_sel = 2131362702;

    public static int iv_select = 2131362703;

    public static int iv_selected = 2131362704;

    public static int iv_send = 2131362705;

    public static int iv_sens_record = 2131362706;

    public static int iv_sex = 2131362707;

    public static int iv_share = 2131362708;

    public static int iv_sheetIndicator = 2131362709;

    public static int iv_sheet_bg = 2131362710;

    public static int iv_sheet_mask = 2131362711;

    public static int iv_shortcut_sample = 2131362712;

    public static int iv_small = 2131362713;

    public static int iv_sub_title = 2131362715;

    public static int iv_switch = 2131362716;

    public static int iv_tab_bg = 2131362717;

    public static int iv_tag = 2131362718;

    public static int iv_texture = 2131362719;

    public static int iv_thumb = 2131362720;

    public static int iv_title = 2131362721;

    public static int iv_top = 2131362723;

    public static int iv_top_bg = 2131362724;

    public static int iv_track = 2131362725;

    public static int iv_update = 2131362727;

    public static int iv_usage_label = 2131362728;

    public static int iv_use_status = 2131362729;

    public static int iv_user_info_forward = 2131362730;

    public static int iv_video_play = 2131362733;

    public static int iv_vip = 2131362734;

    public static int iv_vip_label = 2131362735;

    public static int iv_voice = 2131362736;

    public static int iv_wechat = 2131362738;

    public static int iv_wechat_arrow = 2131362739;

    public static int iv_wechat_icon = 2131362740;

    public static int keepTextureScale = 2131362743;

    public static int label = 2131363444;

    public static int labelView = 2131363445;

    public static int label_good_friend = 2131363446;

    public static int label_lover = 2131363447;

    public static int label_other = 2131363448;

    public static int label_relatives = 2131363449;

    public static int large = 2131363451;

    public static int layout_bottom = 2131363455;

    public static int layout_content = 2131363458;

    public static int layout_empty = 2131363459;

    public static int layout_error = 2131363460;

    public static int layout_im = 2131363461;

    public static int layout_left = 2131363462;

    public static int layout_login = 2131363463;

    public static int layout_middle = 2131363465;

    public static int layout_mine = 2131363466;

    public static int layout_name = 2131363467;

    public static int layout_notify = 2131363468;

    public static int layout_operate = 2131363469;

    public static int layout_permission_hint = 2131363470;

    public static int layout_preview = 2131363471;

    public static int layout_refresh = 2131363472;

    public static int layout_right = 2131363473;

    public static int layout_search = 2131363476;

    public static int layout_sel_tag = 2131363477;

    public static int layout_support = 2131363478;

    public static int layout_title = 2131363479;

    public static int lineAnswerLock = 2131363490;

    public static int lineBottom = 2131363491;

    public static int lineTop = 2131363492;

    public static int linearLayout = 2131363494;

    public static int linearLayout1 = 2131363495;

    public static int linearLayout2 = 2131363496;

    public static int linearLayout3 = 2131363497;

    public static int linearLayout4 = 2131363498;

    public static int linearLayout5 = 2131363499;

    public static int linkUpView = 2131363500;

    public static int llContent = 2131363508;

    public static int llEmpty = 2131363509;

    public static int ll_abnormal = 2131363510;

    public static int ll_account = 2131363511;

    public static int ll_add_date = 2131363512;

    public static int ll_age_stage = 2131363513;

    public static int ll_anniversary = 2131363514;

    public static int ll_anniversary_name = 2131363515;

    public static int ll_avatar = 2131363516;

    public static int ll_battery = 2131363517;

    public static int ll_birthday = 2131363518;

    public static int ll_bottom = 2131363519;

    public static int ll_boy = 2131363520;

    public static int ll_describe = 2131363521;

    public static int ll_dy = 2131363522;

    public static int ll_empty = 2131363523;

    public static int ll_end = 2131363524;

    public static int ll_girl = 2131363526;

    public static int ll_header = 2131363527;

    public static int ll_next = 2131363529;

    public static int ll_nickname = 2131363530;

    public static int ll_no_permission = 2131363531;

    public static int ll_percent = 2131363532;

    public static int ll_permissions = 2131363533;

    public static int ll_phone = 2131363534;

    public static int ll_phone_state = 2131363535;

    public static int ll_policy = 2131363537;

    public static int ll_price = 2131363538;

    public static int ll_reasons = 2131363539;

    public static int ll_record = 2131363540;

    public static int ll_root = 2131363541;

    public static int ll_search_img = 2131363542;

    public static int ll_select = 2131363543;

    public static int ll_send = 2131363544;

    public static int ll_sex = 2131363545;

    public static int ll_share_button = 2131363546;

    public static int ll_source = 2131363547;

    public static int ll_start = 2131363548;

    public static int ll_text = 2131363549;

    public static int ll_time = 2131363550;

    public static int ll_title = 2131363551;

    public static int ll_together_day = 2131363552;

    public static int ll_track_first = 2131363553;

    public static int ll_track_second = 2131363554;

    public static int ll_username = 2131363555;

    public static int ll_vip = 2131363556;

    public static int ll_warning = 2131363557;

    public static int ll_warning_tips = 2131363558;

    public static int lockActionView = 2131363567;

    public static int lockLayout = 2131363568;

    public static int lock_avatars_view = 2131363569;

    public static int lockedAppLayout = 2131363570;

    public static int lockedIosLayout = 2131363571;

    public static int lockedPreview = 2131363572;

    public static int lockedWindowLayout = 2131363573;

    public static int lottie_add_friend = 2131363574;

    public static int lottie_add_friend_guide = 2131363575;

    public static int lottie_animation = 2131363576;

    public static int lottie_animation_view = 2131363577;

    public static int lottie_app_name = 2131363578;

    public static int lottie_boy = 2131363579;

    public static int lottie_downloading = 2131363580;

    public static int lottie_girl = 2131363581;

    public static int lottie_guide = 2131363582;

    public static int lottie_left = 2131363584;

    public static int lottie_pay_btn = 2131363585;

    public static int lottie_playing = 2131363586;

    public static int lottie_right = 2131363587;

    public static int lottie_send_voice = 2131363588;

    public static int lottie_step1 = 2131363589;

    public static int lottie_step2 = 2131363590;

    public static int lottie_step3 = 2131363591;

    public static int lottie_toast_unlock = 2131363592;

    public static int lottie_vip_animation = 2131363593;

    public static int lv_bluetooth = 2131363594;

    public static int lv_editCard = 2131363595;

    public static int lv_high_school = 2131363596;

    public static int lv_hint = 2131363597;

    public static int lv_invite = 2131363598;

    public static int lv_junior_school = 2131363599;

    public static int lv_ks = 2131363600;

    public static int lv_label = 2131363601;

    public static int lv_lock_app = 2131363602;

    public static int lv_lock_phone = 2131363603;

    public static int lv_name = 2131363604;

    public static int lv_not_vip = 2131363605;

    public static int lv_other = 2131363606;

    public static int lv_receive_mode = 2131363607;

    public static int lv_sub_title = 2131363608;

    public static int lv_tiktok = 2131363609;

    public static int lv_title = 2131363610;

    public static int lv_university = 2131363611;

    public static int lv_unlock_question = 2131363612;

    public static int lv_unlock_time = 2131363613;

    public static int lv_vip_label = 2131363614;

    public static int lv_volume = 2131363615;

    public static int lv_weather = 2131363616;

    public static int lv_work = 2131363617;

    public static int lv_xhs = 2131363618;

    public static int main = 2131363621;

    public static int mapContainer = 2131363622;

    public static int mapView = 2131363623;

    public static int map_view = 2131363624;

    public static int medium = 2131363650;

    public static int menuLayout = 2131363652;

    public static int min = 2131363660;

    public static int month = 2131363663;

    public static int moveLayout = 2131363671;

    public static int navHost = 2131363700;

    public static int navigationBar = 2131363701;

    public static int navigation_bottom = 2131363708;

    public static int navigation_empty = 2131363709;

    public static int navigation_options = 2131363711;

    public static int nestedScrollView = 2131363712;

    public static int netSpeedLayout = 2131363713;

    public static int newUse = 2131363717;

    public static int noDataLayout = 2131363718;

    public static int noPrivacyLayout = 2131363719;

    public static int noVipMask = 2131363722;

    public static int notificationLayout = 2131363726;

    public static int ns = 2131363732;

    public static int nsv_container = 2131363733;

    public static int offlineLayout = 2131363738;

    public static int openLayout = 2131363741;

    public static int optionLayout1 = 2131363756;

    public static int optionLayout2 = 2131363757;

    public static int optionLayout3 = 2131363758;

    public static int optionLayout4 = 2131363759;

    public static int parentQuestionItem = 2131363775;

    public static int payTypeView = 2131363781;

    public static int pay_btn = 2131363782;

    public static int pb_battery = 2131363783;

    public static int pb_storage_usage = 2131363785;

    public static int pb_usage = 2131363786;

    public static int permTipsLayout = 2131363791;

    public static int permissionLayout = 2131363792;

    public static int permissionTip = 2131363793;

    public static int phoneStateView = 2131363794;

    public static int popuplayout = 2131363799;

    public static int previewView = 2131363803;

    public static int products_view = 2131363806;

    public static int progressBar = 2131363808;

    public static int progress_bar = 2131363809;

    public static int promotionBanner = 2131363814;

    public static int promotionIndicator = 2131363815;

    public static int promotionLayout = 2131363816;

    public static int pswHostLayout = 2131363833;

    public static int pswLayout = 2131363834;

    public static int pv_image = 2131363836;

    public static int questionLayout = 2131363837;

    public static int rb_gregorian = 2131363851;

    public static int rb_important_and_urgent = 2131363852;

    public static int rb_important_not_urgent = 2131363853;

    public static int rb_incoming = 2131363854;

    public static int rb_lunar = 2131363855;

    public static int rb_not_important_but_urgent = 2131363856;

    public static int rb_not_important_not_urgent = 2131363857;

    public static int rb_outgoing = 2131363859;

    public static int realSelectionBoundary = 2131363860;

    public static int recordLayout = 2131363861;

    public static int recyclerView = 2131363866;

    public static int relation_button = 2131363868;

    public static int remindLayout = 2131363869;

    public static int rg_call_type = 2131363874;

    public static int rg_date = 2131363875;

    public static int rg_pay_type = 2131363876;

    public static int rg_type = 2131363878;

    public static int rlContactList = 2131363888;

    public static int rlToastLock = 2131363889;

    public static int rl_activity_discount = 2131363890;

    public static int rl_after_discount = 2131363891;

    public static int rl_anniversary_date = 2131363892;

    public static int rl_anniversary_friend = 2131363893;

    public static int rl_avatar = 2131363894;

    public static int rl_camera = 2131363897;

    public static int rl_chat_background = 2131363898;

    public static int rl_chat_clear_history = 2131363899;

    public static int rl_chat_find_history = 2131363900;

    public static int rl_chat_msg_setting = 2131363901;

    public static int rl_chat_new_msg_setting = 2131363902;

    public static int rl_chat_relation = 2131363903;

    public static int rl_code = 2131363904;

    public static int rl_content = 2131363906;

    public static int rl_cover = 2131363907;

    public static int rl_edit_code = 2131363908;

    public static int rl_edit_phone = 2131363909;

    public static int rl_friend_list_mask = 2131363910;

    public static int rl_guard = 2131363911;

    public static int rl_image = 2131363912;

    public static int rl_important_and_urgent = 2131363913;

    public static int rl_important_nut_urgent = 2131363914;

    public static int rl_info = 2131363915;

    public static int rl_input = 2131363916;

    public static int rl_lowest_discount = 2131363917;

    public static int rl_more = 2131363918;

    public static int rl_name = 2131363919;

    public static int rl_no_image = 2131363920;

    public static int rl_not_important_but_urgent = 2131363921;

    public static int rl_not_important_not_urgent = 2131363922;

    public static int rl_parent = 2131363923;

    public static int rl_read_privacy_policy = 2131363924;

    public static int rl_red_discount = 2131363925;

    public static int rl_relation = 2131363926;

    public static int rl_remark = 2131363927;

    public static int rl_root = 2131363928;

    public static int rl_send = 2131363929;

    public static int rl_share = 2131363930;

    public static int rl_title = 2131363931;

    public static int rl_title_bar = 2131363932;

    public static int rl_top_bar = 2131363933;

    public static int rl_top_user = 2131363934;

    public static int rl_username = 2131363936;

    public static int rl_watermark_bottom = 2131363937;

    public static int rl_watermark_top = 2131363938;

    public static int rlv_avatar = 2131363939;

    public static int rlv_friend_list = 2131363940;

    public static int rlv_important_and_urgent = 2131363941;

    public static int rlv_important_not_urgent = 2131363942;

    public static int rlv_not_important_but_urgent = 2131363943;

    public static int rlv_not_important_not_urgent = 2131363944;

    public static int rlv_permission_list = 2131363945;

    public static int rlv_share_platform = 2131363946;

    public static int rlv_user_list = 2131363947;

    public static int root = 2131363948;

    public static int roundReact = 2131363958;

    public static int rvLockQuestion = 2131363963;

    public static int rv_actions = 2131363964;

    public static int rv_address = 2131363965;

    public static int rv_all = 2131363966;

    public static int rv_app = 2131363967;

    public static int rv_benefits = 2131363968;

    public static int rv_friend = 2131363971;

    public static int rv_friend_list = 2131363972;

    public static int rv_gif = 2131363973;

    public static int rv_history = 2131363974;

    public static int rv_image = 2131363975;

    public static int rv_latest = 2131363977;

    public static int rv_list = 2131363978;

    public static int rv_lock_image = 2131363979;

    public static int rv_menu = 2131363980;

    public static int rv_msg_list = 2131363982;

    public static int rv_screenshot = 2131363983;

    public static int rv_sens = 2131363984;

    public static int rv_user = 2131363986;

    public static int rv_voice = 2131363987;

    public static int sb_option_startup = 2131363992;

    public static int sb_selected = 2131363993;

    public static int sb_switch = 2131363994;

    public static int scl_code = 2131363997;

    public static int scl_contact = 2131363998;

    public static int scl_qq = 2131363999;

    public static int scl_wechat = 2131364000;

    public static int screenUsageView = 2131364002;

    public static int screenUseView = 2131364003;

    public static int screenshot_avatars_view = 2131364004;

    public static int scrollView = 2131364008;

    public static int scroll_view = 2131364009;

    public static int search_container = 2131364302;

    public static int second = 2131364309;

    public static int seeker = 2131364311;

    public static int selectLayout = 2131364312;

    public static int sendLayout = 2131364317;

    public static int shapedLinearLayout = 2131364319;

    public static int shapedLinearLayout2 = 2131364320;

    public static int shapedTextView = 2131364321;

    public static int shapedTextView2 = 2131364322;

    public static int shapedTextView3 = 2131364323;

    public static int shapedTextView4 = 2131364324;

    public static int shareVipLayout = 2131364325;

    public static int sheetContent = 2131364328;

    public static int sheetLayout = 2131364329;

    public static int shotPreview = 2131364331;

    public static int sl_avatar = 2131364340;

    public static int sl_content = 2131364341;

    public static int small = 2131364343;

    public static int space = 2131364354;

    public static int startupLayout = 2131364384;

    public static int stateLayout = 2131364385;

    public static int state_error = 2131364387;

    public static int state_loading = 2131364388;

    public static int statusBar = 2131364393;

    public static int statusBar2 = 2131364394;

    public static int statusBarAnswer = 2131364395;

    public static int statusBarHost = 2131364396;

    public static int status_bar = 2131364397;

    public static int status_bar_host = 2131364398;

    public static int status_host = 2131364399;

    public static int status_host2 = 2131364400;

    public static int strokeLayout = 2131364404;

    public static int surface_view_back = 2131364418;

    public static int surface_view_front = 2131364419;

    public static int sv_address = 2131364420;

    public static int sv_content = 2131364421;

    public static int svga_left_top = 2131364422;

    public static int svga_right_bottom = 2131364423;

    public static int svga_successful = 2131364424;

    public static int swipeLayout = 2131364426;

    public static int tabBar = 2131364427;

    public static int tabLayout = 2131364428;

    public static int tab_guard_anima = 2131364432;

    public static int tab_im_anima = 2131364433;

    public static int tab_mine_anima = 2131364434;

    public static int tab_more_anima = 2131364435;

    public static int tab_sort = 2131364436;

    public static int tag_flow = 2131364441;

    public static int task_actions = 2131364452;

    public static int textView = 2131364460;

    public static int textView1 = 2131364461;

    public static int textView2 = 2131364462;

    public static int textView3 = 2131364463;

    public static int textView4 = 2131364464;

    public static int timeLayout = 2131364487;

    public static int timeLayout1 = 2131364488;

    public static int timeLayout2 = 2131364489;

    public static int timeLayout3 = 2131364490;

    public static int timeLayout4 = 2131364491;

    public static int timeLine = 2131364492;

    public static int timeMax = 2131364493;

    public static int time_divider = 2131364494;

    public static int timepicker = 2131364495;

    public static int titleBar = 2131364498;

    public static int titleLayout = 2131364500;

    public static int toolbar = 2131364507;

    public static int topLayout = 2131364510;

    public static int trackStayView = 2131364518;

    public static int trafficLayout = 2131364519;

    public static int tv1 = 2131364546;

    public static int tv10 = 2131364547;

    public static int tv11 = 2131364548;

    public static int tv12 = 2131364549;

    public static int tv2 = 2131364550;

    public static int tv3 = 2131364551;

    public static int tv4 = 2131364552;

    public static int tv5 = 2131364553;

    public static int tv6 = 2131364554;

    public static int tv7 = 2131364555;

    public static int tv8 = 2131364556;

    public static int tv9 = 2131364557;

    public static int tvAnswerQuestion = 2131364558;

    public static int tvName = 2131364562;

    public static int tvNick = 2131364563;

    public static int tvQuestionContent = 2131364564;

    public static int tvRemindTa = 2131364565;

    public static int tvReplayInfo = 2131364566;

    public static int tvScanAdd = 2131364567;

    public static int tvSearchFriend = 2131364568;

    public static int tvSegmentSelection = 2131364569;

    public static int tv_abnormal = 2131364571;

    public static int tv_about = 2131364572;

    public static int tv_activity_discount_label = 2131364575;

    public static int tv_activity_price = 2131364576;

    public static int tv_add = 2131364577;

    public static int tv_add_date = 2131364578;

    public static int tv_add_date_label = 2131364579;

    public static int tv_add_friend = 2131364580;

    public static int tv_added = 2131364581;

    public static int tv_address = 2131364582;

    public static int tv_address_count = 2131364583;

    public static int tv_address_detail = 2131364584;

    public static int tv_address_mask = 2131364585;

    public static int tv_address_name = 2131364586;

    public static int tv_address_second = 2131364587;

    public static int tv_after_discount = 2131364589;

    public static int tv_after_discount_label = 2131364590;

    public static int tv_age_stage = 2131364591;

    public static int tv_agree = 2131364592;

    public static int tv_all = 2131364593;

    public static int tv_anniversary_date = 2131364594;

    public static int tv_anniversary_name = 2131364595;

    public static int tv_app_psw = 2131364596;

    public static int tv_arrive_time = 2131364597;

    public static int tv_arrive_time_second = 2131364598;

    public static int tv_autoReport = 2131364600;

    public static int tv_banner_desc = 2131364601;

    public static int tv_banner_subtitle = 2131364602;

    public static int tv_banner_title = 2131364603;

    public static int tv_battery = 2131364604;
  }
}
