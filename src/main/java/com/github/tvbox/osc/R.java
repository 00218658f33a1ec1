package com.github.tvbox.osc;

public final class R {
  /**
   * Animation IDs are passed to overridePendingTransition in pairs, enter first and exit second.
   */
  public static final class anim {
    public static int activity_fade_in = 2130771980;

    public static int activity_fade_out = 2130771981;

    public static int activity_no_anim = 2130771982;

    private anim() {}
  }

  /**
   * Array resource IDs. A TypedArray from obtainTypedArray must be recycled after reading.
   */
  public static final class array {
    /**
     * If doh_name and doh_url are read as parallel lists, both must keep the same length and order.
     */
    public static int doh_name = 2130903040;

    public static int doh_url = 2130903041;

    public static int live_decoder_items = 2130903043;

    public static int live_personal_settings = 2130903044;

    public static int live_scale_items = 2130903045;

    public static int live_setting_groups = 2130903046;

    public static int live_timeout_items = 2130903047;

    public static int media_content_ExoPlayer = 2130903048;

    public static int media_content_ExoPlayer_renderer = 2130903049;

    public static int media_content_ExoPlayer_renderer_mode = 2130903050;

    public static int media_content_General = 2130903051;

    public static int media_content_General_VodPlayerPreferred = 2130903052;

    public static int media_content_IjkPlayer = 2130903053;

    public static int media_content_tag_ExoPlayer = 2130903054;

    public static int media_content_tag_General = 2130903055;

    public static int media_content_tag_IjkPlayer = 2130903056;

    /**
     * The same length and order rule holds if media_title and media_title_tag are read side by side.
     */
    public static int media_title = 2130903057;

    public static int media_title_tag = 2130903058;

    public static int subtitle_text_color = 2130903059;

    public static int subtitle_text_shadow_color = 2130903060;

    private array() {}
  }

  /**
   * Theme attribute IDs are resolved through the current theme, not read as values. The styleable
   * arrays repeat these numbers, so each one must match its entry there.
   */
  public static final class attr {
    /**
     * For example, color_theme (2130968901) is themeColor[0], which matches themeColor_color_theme =
     * 0.
     */
    public static int color_theme = 2130968901;

    public static int color_theme_40 = 2130968902;

    public static int color_theme_50 = 2130968903;

    public static int color_theme_60 = 2130968904;

    public static int color_theme_70 = 2130968905;

    public static int color_theme_80 = 2130968906;

    public static int color_theme_dark_70 = 2130968907;

    public static int columnWidth = 2130968908;

    /**
     * enableAudioFocus, looping, playerBackgroundColor and screenScaleType fill BaseVideoView in
     * that order.
     */
    public static int enableAudioFocus = 2130969046;

    public static int endColor = 2130969048;

    public static int focusOutEnd = 2130969179;

    public static int focusOutFront = 2130969180;

    public static int focusOutSideEnd = 2130969181;

    public static int focusOutSideStart = 2130969182;

    public static int fontPath = 2130969185;

    public static int horizontalMargin = 2130969243;

    public static int horizontalSpacingWithMarginsTV = 2130969247;

    public static int isMemoryFocusTV = 2130969285;

    public static int isMenuTV = 2130969286;

    public static int looping = 2130969436;

    public static int numberOfColumns = 2130969589;

    public static int numberOfRows = 2130969590;

    public static int optimizeLayoutTV = 2130969601;

    public static int playerBackgroundColor = 2130969637;

    public static int rowHeight = 2130969685;

    public static int screenScaleType = 2130969688;

    public static int selectedItemIsCenteredTV = 2130969708;

    public static int selectedItemOffsetEndTV = 2130969709;

    public static int selectedItemOffsetStartTV = 2130969710;

    public static int startColor = 2130969788;

    public static int textFieldStyle = 2130969932;

    public static int topDelta = 2130970011;

    public static int verticalMargin = 2130970078;

    public static int verticalSpacingWithMarginsTV = 2130970082;

    private attr() {}
  }

  /**
   * These are color resource IDs, not colors. Resolve them with ContextCompat.getColor before
   * passing them to setters that take an ARGB int. The hex in a name such as color_FFFFFF is only
   * part of the name.
   */
  public static final class color {
    public static int button_blue = 2131099687;

    public static int button_green = 2131099688;

    public static int colorAccent = 2131099697;

    public static int color_000000_30 = 2131099701;

    public static int color_000000_40 = 2131099702;

    public static int color_000000_60 = 2131099703;

    public static int color_000000_80 = 2131099704;

    public static int color_000000_80F = 2131099705;

    public static int color_000000_8A = 2131099706;

    public static int color_000000_90 = 2131099707;

    public static int color_000000_94 = 2131099708;

    public static int color_000000_9E = 2131099709;

    public static int color_000000_A8 = 2131099710;

    public static int color_000000_B2 = 2131099711;

    public static int color_000000_BC = 2131099712;

    public static int color_000000_C6 = 2131099713;

    public static int color_000000_FF = 2131099714;

    public static int color_0E0E0E_90 = 2131099715;

    public static int color_32364E = 2131099716;

    public static int color_32364E_40 = 2131099717;

    public static int color_3D3D3D = 2131099718;

    public static int color_3D3D3D_45 = 2131099719;

    public static int color_3D3D3D_50 = 2131099720;

    public static int color_3D3D3D_80 = 2131099721;

    public static int color_6A6A6A_95 = 2131099722;

    /**
     * Every field is a plain int, so the compiler cannot tell a color ID from a drawable, string or
     * view ID.
     */
    public static int color_6CFFFFFF = 2131099723;

    public static int color_FF000000 = 2131099725;

    public static int color_FFB6C1 = 2131099726;

    /**
     * color_FFFFFF is 2131099727. Passing it straight to setTextColor would use that number as the
     * color.
     */
    public static int color_FFFFFF = 2131099727;

    public static int color_FFFFFF_15 = 2131099728;

    public static int color_FFFFFF_20 = 2131099729;

    public static int color_FFFFFF_40 = 2131099730;

    public static int color_FFFFFF_50 = 2131099731;

    public static int color_FFFFFF_70 = 2131099732;

    public static int color_FFFFFF_80 = 2131099733;

    public static int color_FFFFFF_90 = 2131099734;

    public static int color_black_70 = 2131099735;

    public static int color_black_80 = 2131099736;

    public static int color_warning_red = 2131099739;

    public static int dialog_btn_bg = 2131099778;

    public static int ic_launcher_background = 2131099801;

    public static int setting_row_label = 2131100647;

    public static int subtitle_text_color_1 = 2131100648;

    public static int subtitle_text_color_2 = 2131100649;

    public static int subtitle_text_color_3 = 2131100650;

    public static int subtitle_text_color_4 = 2131100651;

    public static int subtitle_text_color_5 = 2131100652;

    public static int subtitle_text_color_6 = 2131100653;

    public static int subtitle_text_color_7 = 2131100654;

    public static int subtitle_text_color_8 = 2131100655;

    public static int subtitle_text_color_9 = 2131100656;

    public static int top_button_text = 2131100665;

    private color() {}
  }

  /**
   * Dimension IDs. getDimensionPixelSize rounds and keeps any non-zero value at least one pixel.
   * getDimensionPixelOffset truncates, and getDimension keeps the fraction.
   */
  public static final class dimen {
    public static int focus_stroke_width = 2131165386;

    public static int focus_stroke_width_thumb = 2131165387;

    public static int iconnnn = 2131165395;

    /**
     * The number in a name such as ts_14 is only part of the name. The actual size comes from the
     * resource and may change with screen configuration.
     */
    public static int ts_10 = 2131166284;

    public static int ts_14 = 2131166285;

    public static int ts_15 = 2131166286;

    public static int ts_16 = 2131166287;

    public static int ts_18 = 2131166288;

    public static int ts_20 = 2131166289;

    public static int ts_22 = 2131166290;

    public static int ts_24 = 2131166291;

    public static int ts_26 = 2131166292;

    public static int ts_28 = 2131166293;

    public static int ts_30 = 2131166294;

    public static int ts_34 = 2131166295;

    public static int ts_36 = 2131166296;

    public static int ts_40 = 2131166297;

    public static int ts_50 = 2131166298;

    public static int vs_0 = 2131166299;

    public static int vs_1 = 2131166300;

    public static int vs_10 = 2131166301;

    public static int vs_100 = 2131166302;

    public static int vs_110 = 2131166303;

    public static int vs_12 = 2131166304;

    public static int vs_120 = 2131166305;

    public static int vs_128 = 2131166306;

    public static int vs_14 = 2131166307;

    public static int vs_140 = 2131166308;

    public static int vs_15 = 2131166309;

    public static int vs_150 = 2131166310;

    public static int vs_160 = 2131166311;

    public static int vs_180 = 2131166312;

    public static int vs_185 = 2131166313;

    public static int vs_2 = 2131166314;

    public static int vs_20 = 2131166315;

    public static int vs_200 = 2131166316;

    /**
     * vs_20_ (2131166317) is a separate ID from vs_20 (2131166315), so the trailing underscore
     * matters.
     */
    public static int vs_20_ = 2131166317;

    public static int vs_214 = 2131166318;

    public static int vs_225 = 2131166319;

    public static int vs_240 = 2131166320;

    public static int vs_25 = 2131166321;

    public static int vs_260 = 2131166322;

    public static int vs_280 = 2131166323;

    public static int vs_3 = 2131166324;

    public static int vs_30 = 2131166325;

    public static int vs_300 = 2131166326;

    public static int vs_340 = 2131166327;

    public static int vs_35 = 2131166328;

    public static int vs_4 = 2131166329;

    public static int vs_40 = 2131166330;

    public static int vs_400 = 2131166331;

    public static int vs_440 = 2131166332;

    public static int vs_45 = 2131166333;

    public static int vs_460 = 2131166334;

    public static int vs_480 = 2131166335;

    /**
     * vs_4_ and vs_4 are likewise two different IDs.
     */
    public static int vs_4_ = 2131166336;

    public static int vs_5 = 2131166337;

    public static int vs_50 = 2131166338;

    public static int vs_530 = 2131166339;

    public static int vs_55 = 2131166340;

    public static int vs_6 = 2131166341;

    public static int vs_60 = 2131166342;

    public static int vs_600 = 2131166343;

    public static int vs_640 = 2131166344;

    public static int vs_70 = 2131166345;

    public static int vs_720 = 2131166346;

    public static int vs_8 = 2131166347;

    public static int vs_80 = 2131166348;

    public static int vs_95 = 2131166349;

    public static int vs_960 = 2131166350;

    private dimen() {}
  }

  /**
   * Drawable IDs. Drawables loaded from the same ID may share state, so call mutate() before
   * changing alpha, tint or color filter on one of them. Values rise down the list with gaps, so
   * never compute one ID from another.
   */
  public static final class drawable {
    public static int anim_loading = 2131230839;

    public static int app_banner = 2131230840;

    public static int app_bg = 2131230841;

    public static int app_icon = 2131230842;

    public static int appbg = 2131230843;

    public static int baseline_flip_camera_android_24 = 2131230847;

    public static int bg_live = 2131230849;

    public static int box_controller_bottom_bg = 2131230850;

    public static int box_controller_top_bg = 2131230851;

    public static int button_detail_all = 2131230867;

    public static int button_detail_blue = 2131230868;

    public static int button_detail_green = 2131230869;

    public static int button_detail_link = 2131230870;

    public static int button_detail_preview = 2131230871;

    public static int button_dialog_main = 2131230872;

    public static int button_dialog_vod = 2131230873;

    public static int button_episode_select = 2131230874;

    public static int button_home_select = 2131230875;

    public static int button_home_sort_focus = 2131230876;

    public static int channel_num_bg = 2131230877;

    public static int focus_item_r10 = 2131231010;

    public static int focus_item_r14 = 2131231011;

    public static int focus_item_r5 = 2131231012;

    public static int focus_thumbnail = 2131231013;

    public static int gb_xx = 2131231014;

    public static int hm_fav = 2131231015;

    public static int hm_folder = 2131231016;

    public static int hm_history = 2131231017;

    public static int hm_lan = 2131231018;

    /**
     * hm_live, hm_push and hm_search also exist in R$string with other values. Use the class that
     * matches the call, because both are plain ints and either one compiles.
     */
    public static int hm_live = 2131231019;

    public static int hm_mobile = 2131231020;

    public static int hm_push = 2131231021;

    public static int hm_refresh = 2131231022;

    public static int hm_search = 2131231023;

    public static int hm_settings = 2131231024;

    public static int hm_up_down = 2131231025;

    public static int hm_wifi = 2131231026;

    public static int hm_wifi_no = 2131231027;

    public static int ic_notify_next = 2131231055;

    public static int ic_notify_pause = 2131231056;

    public static int ic_notify_play = 2131231057;

    public static int ic_notify_pre = 2131231058;

    public static int icon_alist = 2131231063;

    public static int icon_check = 2131231064;

    public static int icon_circle_node = 2131231065;

    public static int icon_circle_plus = 2131231066;

    public static int icon_clear = 2131231067;

    public static int icon_delete = 2131231068;

    public static int icon_drive = 2131231069;

    public static int icon_edit = 2131231070;

    public static int icon_empty = 2131231071;

    public static int icon_error = 2131231072;

    public static int icon_file = 2131231073;

    public static int icon_film = 2131231074;

    public static int icon_filter = 2131231075;

    public static int icon_folder = 2131231076;

    public static int icon_home = 2131231077;

    public static int icon_img_placeholder = 2131231078;

    public static int icon_loading = 2131231079;

    public static int icon_lock = 2131231080;

    public static int icon_paste = 2131231081;

    public static int icon_qrcode = 2131231082;

    public static int icon_sdcard = 2131231083;

    public static int icon_setting = 2131231084;

    public static int icon_sort = 2131231085;

    public static int icon_trash_solid = 2131231086;

    public static int icon_unlock = 2131231087;

    public static int img_loading_placeholder = 2131231088;

    public static int img_logo_placeholder = 2131231089;

    public static int input_dialog_api_input = 2131231090;

    public static int input_search = 2131231091;

    public static int item_bg_selector_left = 2131231092;

    public static int item_bg_selector_right = 2131231093;

    public static int item_right_bg = 2131231094;

    public static int play_brightness = 2131231170;

    public static int play_ffwd = 2131231171;

    /**
     * play_pause here (2131231172) is not R$id.play_pause (2131362440). Mixing them compiles, and
     * the mistake only shows at run time as a missing resource or a null view.
     */
    public static int play_pause = 2131231172;

    public static int play_play = 2131231173;

    public static int play_progress_horizontal = 2131231174;

    public static int play_progress_vertical = 2131231175;

    public static int play_rewind = 2131231176;

    public static int play_volume = 2131231177;

    public static int scrollviewleft = 2131231178;

    public static int scrollviewright = 2131231179;

    public static int selector_checkbox = 2131231180;

    public static int set_hm = 2131231181;

    public static int set_play = 2131231182;

    public static int set_setting = 2131231183;

    public static int setting_item = 2131231184;

    public static int setting_section_title = 2131231185;

    public static int shape_dialog_bg_main = 2131231186;

    public static int shape_dialog_filter_bg = 2131231187;

    public static int shape_filter_option = 2131231188;

    public static int shape_live_bg_bottom = 2131231189;

    public static int shape_live_channel_num = 2131231190;

    public static int shape_live_select = 2131231191;

    public static int shape_player_control_vod_seek = 2131231192;

    /**
     * shape_player_control_vod_seek_thumb and its _normal and _press variants are three separate
     * IDs.
     */
    public static int shape_player_control_vod_seek_thumb = 2131231193;

    public static int shape_player_control_vod_seek_thumb_normal = 2131231194;

    public static int shape_player_control_vod_seek_thumb_press = 2131231195;

    public static int shape_player_tap = 2131231196;

    public static int shape_search_checkall = 2131231197;

    public static int shape_search_clearall = 2131231198;

    public static int shape_source_flag_line = 2131231199;

    public static int shape_sub_badge = 2131231200;

    public static int shape_sub_indicator = 2131231201;

    public static int shape_sub_indicator_active = 2131231202;

    public static int shape_sub_item_bg = 2131231203;

    public static int shape_sub_tab_bg = 2131231204;

    public static int shape_thumb_bottom_name = 2131231205;

    public static int shape_thumb_note = 2131231206;

    public static int shape_thumb_year = 2131231207;

    public static int shape_user_delete = 2131231208;

    public static int shape_user_home = 2131231209;

    public static int shape_user_pause = 2131231210;

    public static int shape_user_pause_r = 2131231211;

    public static int shape_user_search = 2131231212;

    public static int subtitle_circle = 2131231213;

    /**
     * The v_* icons, play_play/play_pause and ic_notify_* are distinct drawables, so changing one
     * set leaves the others as they are.
     */
    public static int v_back = 2131231218;

    public static int v_danmu = 2131231219;

    public static int v_next = 2131231220;

    public static int v_pause = 2131231221;

    public static int v_play = 2131231222;

    public static int v_prev = 2131231223;

    public static int xiezai = 2131231225;

    private drawable() {}
  }

  /**
   * Font ID. Load it with ResourcesCompat.getFont, or with Resources.getFont from API 26 on.
   */
  public static final class font {
    public static int advent_pro_extralight = 2131296256;

    private font() {}
  }

  /**
   * View IDs. The fields are public static int but not final, so they are not constant expressions.
   * They cannot be switch case labels, so branch on view.getId() with if/else instead.
   */
  public static final class id {
    /**
     * One ID may appear in several layouts. findViewById searches only the hierarchy it is called on
     * and returns null when the ID is absent there.
     */
    public static int alpha = 2131361878;

    /**
     * alphaAdd/alphaSub, lineAdd/lineSub and sizeAdd/sizeSub come in pairs alongside alpha, line and
     * size. Each of these is a separate ID.
     */
    public static int alphaAdd = 2131361879;

    public static int alphaSub = 2131361880;

    public static int backupNow = 2131361902;

    public static int backup_buttons = 2131361903;

    public static int bottom_container = 2131361912;

    public static int brightness_progressbar = 2131361918;

    public static int btnAdd = 2131361919;

    public static int btnAddLabel = 2131361920;

    public static int btnAddServer = 2131361921;

    public static int btnCancel = 2131361922;

    public static int btnConfirm = 2131361923;

    public static int btnDelete = 2131361924;

    public static int btnDismiss = 2131361925;

    public static int btnEdit = 2131361926;

    public static int btnHome = 2131361927;

    public static int btnPaste = 2131361928;

    public static int btnQrcode = 2131361929;

    public static int btnRemoveServer = 2131361930;

    public static int btnSave = 2131361931;

    public static int btnSort = 2131361932;

    public static int checkAll = 2131361949;

    public static int cl_epg = 2131361954;

    public static int cl_root = 2131361955;

    public static int clearAll = 2131361956;

    public static int clear_history = 2131361957;

    public static int confirmation = 2131361970;

    public static int contentLayout = 2131361974;

    public static int curr_time = 2131361982;

    public static int danmaku = 2131361987;

    public static int delDrive = 2131361997;

    public static int delFrameLayout = 2131361998;

    public static int describe = 2131362001;

    public static int dialog_bright = 2131362007;

    public static int dialog_theme_root = 2131362009;

    public static int dialog_volume = 2131362010;

    public static int doubanSectionContainer = 2131362018;

    public static int downXWalk = 2131362019;

    public static int downXWalkArch = 2131362020;

    public static int etAddr = 2131362052;

    public static int etCurrent = 2131362053;

    public static int etEpg = 2131362054;

    public static int etInitPath = 2131362055;

    public static int etName = 2131362056;

    public static int etPassword = 2131362057;

    public static int etPort = 2131362058;

    public static int etSearch = 2131362059;

    public static int etUrl = 2131362060;

    public static int etUsername = 2131362061;

    /**
     * Any ID here can serve as a key for View.setTag(int, Object). That method throws
     * IllegalArgumentException for keys that are not application resource IDs.
     */
    public static int fast_click_tag = 2131362118;

    public static int filterBtn = 2131362123;

    public static int hint = 2131362155;

    public static int imageView = 2131362169;

    public static int imgConfig = 2131362170;

    public static int imgItem = 2131362171;

    public static int indicator = 2131362175;

    public static int input = 2131362177;

    public static int inputSubmit = 2131362178;

    public static int input_sub = 2131362179;

    public static int ivChannelLogo = 2131362185;

    /**
     * ivQRCode (2131362186) and ivQrcode (2131362187) differ only in case. Java names are
     * case-sensitive, so each refers to its own view.
     */
    public static int ivQRCode = 2131362186;

    public static int ivQrcode = 2131362187;

    public static int ivSubscriptionLogo = 2131362188;

    public static int ivThumb = 2131362189;

    /**
     * iv_arrow and iv_arrow2 are separate IDs, as are tv_arrow, tv_arrow0, tv_arrow2 and tv_arrow3.
     */
    public static int iv_arrow = 2131362190;

    public static int iv_arrow2 = 2131362191;

    public static int iv_logo = 2131362194;

    public static int iv_next = 2131362195;

    public static int iv_play_pause = 2131362197;

    public static int iv_previous = 2131362198;

    public static int keyBoardRoot = 2131362203;

    public static int keyName = 2131362204;

    public static int landscape_portrait = 2131362206;

    public static int leftBtn = 2131362209;

    public static int line = 2131362212;

    public static int lineAdd = 2131362215;

    public static int lineSub = 2131362216;

    public static int lishi = 2131362218;

    public static int list = 2131362219;

    public static int list_media_content = 2131362222;

    public static int list_media_title = 2131362223;

    public static int liveExtraBlock = 2131362224;

    public static int live_root = 2131362225;

    public static int llAbout = 2131362226;

    public static int llApi = 2131362227;

    public static int llApiHistory = 2131362228;

    public static int llBackgroundPlay = 2131362229;

    public static int llBackup = 2131362230;

    public static int llBlank = 2131362231;

    public static int llDanmuSwitch = 2131362232;

    public static int llDebug = 2131362233;

    public static int llDns = 2131362234;

    public static int llHomeApi = 2131362235;

    public static int llHomeLive = 2131362236;

    public static int llHomeNum = 2131362237;

    public static int llHomeRec = 2131362238;

    public static int llHomeSettings = 2131362239;

    public static int llLayout = 2131362240;

    public static int llListRoom = 2131362241;

    public static int llLocale = 2131362242;

    public static int llMediaSetting = 2131362243;

    public static int llParseWebVew = 2131362244;

    public static int llPlay = 2131362245;

    public static int llPlayerSettings = 2131362246;

    public static int llRender = 2131362247;

    public static int llReset = 2131362248;

    public static int llScale = 2131362249;

    public static int llSearchFunc = 2131362250;

    public static int llSearchView = 2131362251;

    public static int llSystemSettings = 2131362252;

    public static int llTheme = 2131362253;

    public static int llVideoPurify = 2131362254;

    public static int llWord = 2131362255;

    public static int llWp = 2131362256;

    public static int llWpBlur = 2131362257;

    public static int llWpRecovery = 2131362258;

    public static int ll_danmu_setting = 2131362259;

    public static int ll_ddtap = 2131362260;

    public static int ll_line1 = 2131362261;

    public static int ll_line2 = 2131362262;

    public static int ll_line3 = 2131362263;

    public static int ll_pause = 2131362264;

    public static int ll_seekbar = 2131362265;

    public static int ll_subtitle_delay = 2131362266;

    public static int ll_subtitle_mode = 2131362267;

    public static int ll_subtitle_size = 2131362268;

    public static int ll_subtitle_style = 2131362269;

    public static int ll_time = 2131362270;

    public static int ll_time_end = 2131362271;

    /**
     * The three load_more_* IDs are one per state view, and each must exist in the layout that is
     * searched.
     */
    public static int load_more_load_end_view = 2131362272;

    public static int load_more_load_fail_view = 2131362273;

    public static int load_more_loading_view = 2131362274;

    public static int loading = 2131362275;

    public static int loadingBar = 2131362276;

    public static int loading_progress = 2131362277;

    public static int loading_text = 2131362278;

    public static int mChannelGridView = 2131362281;

    public static int mDivLeft = 2131362282;

    public static int mDivRight = 2131362283;

    public static int mEmptyPlaylist = 2131362284;

    public static int mEpgDateGridView = 2131362285;

    public static int mEpgInfoGridView = 2131362286;

    /**
     * The m prefix on names such as mGridView is part of the ID name. It does not refer to a member
     * field.
     */
    public static int mGridView = 2131362287;

    public static int mGridViewCategory = 2131362288;

    public static int mGridViewFilter = 2131362289;

    public static int mGridViewFlag = 2131362290;

    public static int mGridViewWord = 2131362291;

    public static int mGridViewWordFenci = 2131362292;

    public static int mGroupEPG = 2131362293;

    public static int mGroupGridView = 2131362294;

    public static int mHotSearch_text = 2131362295;

    public static int mItemLayout = 2131362296;

    public static int mLayout = 2131362297;

    public static int mRecyclerView = 2131362298;

    public static int mSearchTitle = 2131362299;

    public static int mSeriesGroupView = 2131362300;

    public static int mSettingGroupView = 2131362301;

    public static int mSettingItemView = 2131362302;

    public static int mSortLayout = 2131362303;

    public static int mVideoView = 2131362304;

    public static int mViewPager = 2131362305;

    public static int media_setting_title = 2131362333;

    public static int oneSearchSource = 2131362398;

    public static int parse_root = 2131362425;

    public static int play_audio = 2131362433;

    public static int play_episode_select = 2131362434;

    public static int play_ijk = 2131362435;

    public static int play_load_error = 2131362436;

    public static int play_load_tip = 2131362437;

    public static int play_loading = 2131362438;

    public static int play_next = 2131362439;

    /**
     * play_pause and play_pauseImg are separate IDs, and play_pause also exists in R$drawable with
     * the value 2131231172.
     */
    public static int play_pause = 2131362440;

    public static int play_pauseImg = 2131362441;

    public static int play_player = 2131362442;

    public static int play_prev = 2131362443;

    public static int play_replay = 2131362444;

    public static int play_retry = 2131362445;

    public static int play_scale = 2131362446;

    public static int play_speed = 2131362447;

    public static int play_subtitle = 2131362448;

    public static int play_time_end = 2131362449;

    public static int play_time_reset = 2131362450;

    public static int play_time_start = 2131362451;

    public static int play_time_step = 2131362452;

    public static int previewPlayer = 2131362458;

    public static int previewPlayerBlock = 2131362459;

    public static int previewPlayerPlace = 2131362460;

    public static int previous_selected_view = 2131362461;

    public static int pushLocal = 2131362465;

    public static int redLine = 2131362469;

    public static int remoteRoot = 2131362470;

    public static int resetation = 2131362472;

    public static int restore_tip = 2131362473;

    public static int rightBtn = 2131362477;

    /**
     * root, rootLayout, rootView, cl_root, live_root, parse_root and dialog_theme_root are all
     * different IDs. Looking up the wrong one returns null.
     */
    public static int root = 2131362481;

    public static int rootLayout = 2131362482;

    public static int rootView = 2131362483;

    public static int rowContent = 2131362485;

    public static int rvFilterOptions = 2131362487;

    public static int rvHistory = 2131362488;

    public static int rvSection = 2131362489;

    public static int rvSiteRec = 2131362490;

    public static int screen_display = 2131362496;

    public static int scrollView = 2131362500;

    public static int search_tips = 2131362511;

    public static int sectionHistory = 2131362516;

    public static int sectionSiteRec = 2131362517;

    public static int seekBar = 2131362518;

    /**
     * selectInternal, selectLocal and selectRemote are three distinct IDs, and each needs its own
     * if/else branch.
     */
    public static int selectInternal = 2131362520;

    public static int selectLocal = 2131362521;

    public static int selectRemote = 2131362522;

    public static int shiyi = 2131362537;

    public static int shouc = 2131362539;

    public static int showFastSearch = 2131362541;

    public static int showFastSearchText = 2131362542;

    public static int showPreview = 2131362544;

    public static int showPreviewText = 2131362545;

    public static int size = 2131362548;

    public static int sizeAdd = 2131362549;

    public static int sizeSub = 2131362550;

    public static int storagePermission = 2131362584;

    public static int subtitleName = 2131362589;

    public static int subtitleNameInfo = 2131362590;

    /**
     * subtitleSize, subtitleStyle and subtitleTime each have their own Minus, Plus and Text IDs.
     */
    public static int subtitleSizeMinus = 2131362591;

    public static int subtitleSizePlus = 2131362592;

    public static int subtitleSizeText = 2131362593;

    public static int subtitleStyleMinus = 2131362594;

    public static int subtitleStylePlus = 2131362595;

    public static int subtitleStyleText = 2131362596;

    public static int subtitleTimeMinus = 2131362597;

    public static int subtitleTimePlus = 2131362598;

    public static int subtitleTimeText = 2131362599;

    public static int subtitle_view = 2131362600;

    public static int tabBar = 2131362604;

    public static int tabLive = 2131362605;

    public static int tabVod = 2131362607;

    public static int text = 2131362628;

    public static int textView = 2131362629;

    public static int tipInfo = 2131362644;

    public static int tipTitle = 2131362645;

    public static int title = 2131362646;

    public static int title_history = 2131362649;

    public static int topLayout = 2131362653;

    /**
     * Each _hide name in this class, for example top_container_hide, is a separate ID from its base
     * name and belongs to a different view.
     */
    public static int top_container = 2131362656;

    public static int top_container_hide = 2131362657;

    public static int total_time = 2131362659;

    public static int touch = 2131362660;

    public static int trv_color = 2131362673;

    public static int trv_onoff = 2131362674;

    public static int tvActor = 2131362675;

    public static int tvAddress = 2131362676;

    public static int tvApi = 2131362677;

    public static int tvArea = 2131362678;

    public static int tvBackButton = 2131362679;

    public static int tvBackgroundPlayType = 2131362680;

    public static int tvBadge = 2131362681;

    public static int tvBadgeConfig = 2131362682;

    public static int tvBottomLayout = 2131362683;

    public static int tvChannelGroupName = 2131362684;

    public static int tvChannelName = 2131362685;

    public static int tvChannelNum = 2131362686;

    public static int tvClear = 2131362687;

    public static int tvCollect = 2131362688;

    public static int tvDanmuSwitch = 2131362689;

    public static int tvDate = 2131362690;

    public static int tvDebugOpen = 2131362691;

    public static int tvDel = 2131362692;

    public static int tvDelTip = 2131362693;

    public static int tvDelete = 2131362694;

    /**
     * tvDes and tvDesc are different IDs, and so are tvDel (2131362692) and tvDelete (2131362694).
     */
    public static int tvDes = 2131362695;

    public static int tvDesc = 2131362696;

    public static int tvDirector = 2131362697;

    public static int tvDns = 2131362698;

    public static int tvDrive = 2131361900;

    public static int tvEditTitle = 2131362699;

    public static int tvEmpty = 2131362700;

    public static int tvEpg = 2131362701;

    public static int tvFilter = 2131362702;

    public static int tvFilterOption = 2131362703;

    public static int tvFilterTitle = 2131362704;

    public static int tvFind = 2131362705;

    public static int tvFooter = 2131362706;

    public static int tvFooterDisclaimer = 2131362707;

    public static int tvHistoryEmpty = 2131362708;

    public static int tvHomeApi = 2131362709;

    public static int tvHomeDefaultShow = 2131362710;

    public static int tvHomeNum = 2131362711;

    public static int tvHomeRec = 2131362712;

    public static int tvLang = 2131362713;

    public static int tvLeftChannelListLayout = 2131362714;

    public static int tvLine = 2131362715;

    public static int tvLive = 2131362716;

    public static int tvLocale = 2131362717;

    public static int tvMediaCodec = 2131362718;

    public static int tvMenu = 2131362719;

    public static int tvName = 2131362720;

    public static int tvNetSpeed = 2131362721;

    public static int tvNote = 2131362722;

    public static int tvParse = 2131362723;

    public static int tvParseWebView = 2131362724;

    public static int tvPlay = 2131362725;

    public static int tvPlayUrl = 2131362726;

    public static int tvPush = 2131362727;

    public static int tvQuickSearch = 2131362728;

    public static int tvRefresh = 2131362729;

    public static int tvRenderType = 2131362730;

    public static int tvRightSettingLayout = 2131362731;

    public static int tvScaleType = 2131362732;

    public static int tvSearch = 2131362733;

    public static int tvSearchCheckbox = 2131362734;

    public static int tvSearchHint = 2131362735;

    public static int tvSearchSite = 2131362736;

    public static int tvSearchView = 2131362737;

    public static int tvSearchWord = 2131362738;

    public static int tvSectionPlaceholder = 2131362739;

    public static int tvSectionTitle = 2131362740;

    public static int tvSeries = 2131362741;

    public static int tvSeriesFlag = 2131362742;

    public static int tvSeriesFlagSelect = 2131362743;

    public static int tvSettingGroupName = 2131362744;

    public static int tvSettingItemName = 2131362745;

    public static int tvSite = 2131362746;

    public static int tvSiteName = 2131362747;

    public static int tvSort = 2131362748;

    public static int tvSubTitle = 2131362749;

    public static int tvTheme = 2131362750;

    public static int tvTime = 2131362751;

    public static int tvTitle = 2131362752;

    public static int tvType = 2131362753;

    public static int tvUrl = 2131362754;

    public static int tvVideoPurifyText = 2131362755;

    public static int tvWifi = 2131362756;

    public static int tvWpBlur = 2131362757;

    public static int tvYear = 2131362758;

    /**
     * tv_MPBS_top, tv_MPBS_top_hide and tv_MPBS_top_right are three different IDs.
     */
    public static int tv_MPBS_top = 2131362759;

    public static int tv_MPBS_top_hide = 2131362760;

    public static int tv_MPBS_top_right = 2131362761;

    public static int tv_arrow = 2131362762;

    public static int tv_arrow0 = 2131362763;

    public static int tv_arrow2 = 2131362764;

    public static int tv_arrow3 = 2131362765;

    /**
     * tv_channel_name and tvChannelName are different IDs, as are tv_channel_number and
     * tvChannelNum.
     */
    public static int tv_channel_name = 2131362766;

    public static int tv_channel_number = 2131362767;

    public static int tv_content = 2131362768;

    public static int tv_current_program_name = 2131362769;

    public static int tv_current_program_time = 2131362770;

    public static int tv_epg_name = 2131362771;

    public static int tv_epg_time = 2131362772;

    public static int tv_history = 2131362773;

    public static int tv_lock = 2131362774;

    public static int tv_logo = 2131362775;

    public static int tv_next_program_name = 2131362776;

    public static int tv_next_program_time = 2131362777;

    public static int tv_pause_container = 2131362778;

    public static int tv_pause_icon = 2131362779;

    public static int tv_pause_progress_text = 2131362780;

    public static int tv_play_load_net_speed_right_top = 2131362782;

    public static int tv_play_speed_top = 2131362783;

    public static int tv_play_speed_top_hide = 2131362784;

    public static int tv_progress_container = 2131362785;

    public static int tv_progress_icon = 2131362786;

    public static int tv_progress_text = 2131362787;

    public static int tv_prommm = 2131362788;

    public static int tv_resolution = 2131362790;

    public static int tv_seek_time = 2131362791;

    public static int tv_selected_channel = 2131362792;

    public static int tv_size = 2131362793;

    public static int tv_slide_progress_text = 2131362794;

    public static int tv_source = 2131362795;

    /**
     * tv_speed_top and tv_play_speed_top are different IDs, and each has a _hide twin, which makes
     * four IDs.
     */
    public static int tv_speed_top = 2131362796;

    public static int tv_speed_top_hide = 2131362797;

    public static int tv_spin_top = 2131362798;

    public static int tv_spin_top_hide = 2131362799;

    public static int tv_subtitle = 2131362800;

    /**
     * tv_sys_time (2131362801) and tv_system_time (2131362802) are not the same view.
     */
    public static int tv_sys_time = 2131362801;

    public static int tv_system_time = 2131362802;

    public static int tv_time_end = 2131362803;

    /**
     * title, tv_title, tvTitle and tipTitle are four distinct IDs.
     */
    public static int tv_title = 2131362804;

    public static int tv_title_top = 2131362805;

    public static int tv_title_top_hide = 2131362806;

    public static int tv_top_line1 = 2131362807;

    public static int tv_top_line1_hide = 2131362808;

    public static int tv_top_line2 = 2131362809;

    public static int tv_top_r_container = 2131362810;

    public static int txtItemName = 2131362811;

    public static int txtMediaName = 2131362812;

    public static int txtModifiedDate = 2131362813;

    public static int txtNoEpg = 2131362814;

    /**
     * type_16_9 through type_original are six distinct IDs. Since they are not switch constants, map
     * a clicked view to one of them with if/else.
     */
    public static int type_16_9 = 2131362817;

    public static int type_4_3 = 2131362818;

    public static int type_center_crop = 2131362819;

    public static int type_default = 2131362820;

    public static int type_match_parent = 2131362821;

    public static int type_original = 2131362822;

    public static int video_pausebar = 2131362835;

    public static int video_progressbar = 2131362836;

    public static int vod_control_bar = 2131362848;

    public static int volume_progressbar = 2131362849;

    public static int wqddg_AudioWaveView = 2131362855;

    /**
     * wrap_content here is a view ID (2131362857), not ViewGroup.LayoutParams.WRAP_CONTENT (-2).
     * Never pass it as a layout size.
     */
    public static int wrap_content = 2131362857;

    public static int zhandian = 2131362862;

    private id() {}
  }

  /**
   * Layout IDs go to setContentView or LayoutInflater.inflate. Every inflate call builds new views,
   * whose IDs come from R$id.
   */
  public static final class layout {
    public static int activity_collect = 2131558428;

    public static int activity_detail = 2131558429;

    public static int activity_drive = 2131558430;

    public static int activity_fast_search = 2131558431;

    public static int activity_history = 2131558432;

    public static int activity_home = 2131558433;

    public static int activity_live_play = 2131558434;

    public static int activity_play = 2131558435;

    public static int activity_push = 2131558436;

    public static int activity_search = 2131558437;

    public static int activity_setting = 2131558438;

    /**
     * dialog_api_history and item_dialog_api_history are different layouts. Inflating one in place
     * of the other still compiles.
     */
    public static int dialog_about = 2131558463;

    public static int dialog_alistdrive = 2131558464;

    public static int dialog_api_history = 2131558465;

    public static int dialog_backup = 2131558466;

    public static int dialog_checkbox_search = 2131558467;

    public static int dialog_confirm = 2131558468;

    public static int dialog_danmu_setting = 2131558469;

    public static int dialog_desc = 2131558470;

    public static int dialog_live_password = 2131558471;

    public static int dialog_media_setting = 2131558472;

    public static int dialog_push = 2131558473;

    public static int dialog_quick_search = 2131558474;

    public static int dialog_remote = 2131558475;

    public static int dialog_reset = 2131558476;

    public static int dialog_search_subtitle = 2131558477;

    public static int dialog_select = 2131558478;

    public static int dialog_subscription = 2131558479;

    public static int dialog_subscription_edit = 2131558480;

    public static int dialog_subtitle = 2131558481;

    public static int dialog_tip = 2131558482;

    public static int dialog_update_prompt = 2131558483;

    public static int dialog_webdav = 2131558484;

    public static int dialog_xwalk = 2131558485;

    public static int fragment_grid = 2131558505;

    public static int fragment_model = 2131558506;

    public static int fragment_user = 2131558507;

    /**
     * item_dialog_select and item_dialog_select2 are separate layouts, so changing one does not
     * affect the other.
     */
    public static int item_button = 2131558510;

    public static int item_dialog_api_history = 2131558511;

    public static int item_dialog_backup = 2131558512;

    public static int item_dialog_checkbox_search = 2131558513;

    public static int item_dialog_select = 2131558514;

    public static int item_dialog_select2 = 2131558515;

    public static int item_drive = 2131558516;

    public static int item_epglist = 2131558517;

    public static int item_fast_search_site = 2131558518;

    public static int item_filter_option = 2131558519;

    public static int item_filter_row = 2131558520;

    public static int item_grid = 2131558521;

    public static int item_home_section = 2131558522;

    public static int item_home_sort = 2131558523;

    public static int item_keyboard = 2131558524;

    public static int item_list = 2131558525;

    public static int item_live_channel = 2131558526;

    public static int item_live_channel_group = 2131558527;

    public static int item_live_setting = 2131558528;

    public static int item_live_setting_group = 2131558529;

    public static int item_play_parse = 2131558530;

    public static int item_quick_search_lite = 2131558531;

    public static int item_search = 2131558532;

    public static int item_search_lite = 2131558533;

    public static int item_search_subtitle_result = 2131558534;

    public static int item_search_word_hot = 2131558535;

    public static int item_search_word_split = 2131558536;

    public static int item_series = 2131558537;

    public static int item_series_flag = 2131558538;

    public static int item_setting_menu = 2131558539;

    public static int item_subscription = 2131558540;

    public static int item_view_load_more = 2131558541;

    /**
     * layout_keyborad is spelled this way, so a reference written as layout_keyboard will not
     * compile.
     */
    public static int layout_keyborad = 2131558542;

    public static int loadsir_empty_layout = 2131558544;

    public static int loadsir_loading_layout = 2131558545;

    public static int notification_player = 2131558604;

    public static int player_live_control_view = 2131558616;

    public static int player_vod_control_view = 2131558617;

    private layout() {}
  }

  /**
   * Launcher icon IDs. ic_launcher, ic_launcher_round and ic_launcher_foreground are separate
   * resources.
   */
  public static final class mipmap {
    public static int ic_launcher = 2131755008;

    public static int ic_launcher_foreground = 2131755009;

    public static int ic_launcher_round = 2131755010;

    private mipmap() {}
  }

  /**
   * Raw resource IDs are read with openRawResource, and the caller owns the returned stream and must
   * close it.
   */
  public static final class raw {
    public static int index = 2131886081;

    public static int jquery = 2131886082;

    public static int script = 2131886084;

    public static int style = 2131886085;

    public static int ui = 2131886086;

    private raw() {}
  }

  /**
   * String IDs. getString resolves against the current locale and configuration, so the same ID can
   * give different text. Never compare displayed text with a literal.
   */
  public static final class string {
    public static int about_channel_desc = 2131951643;

    public static int about_channel_qr_fail = 2131951644;

    public static int about_channel_title = 2131951645;

    public static int act_drive = 2131951656;

    public static int act_fav = 2131951657;

    /**
     * act_fav/act_fav_sel and act_hist/act_hist_sel are pairs of separate IDs.
     */
    public static int act_fav_sel = 2131951658;

    public static int act_hist = 2131951659;

    public static int act_hist_sel = 2131951660;

    public static int act_home = 2131951661;

    public static int act_live_play_empty_channel = 2131951662;

    public static int act_live_play_empty_live_url = 2131951663;

    public static int act_live_play_network_error = 2131951664;

    public static int act_player = 2131951665;

    public static int act_search = 2131951666;

    public static int act_search_clr = 2131951667;

    public static int act_search_del = 2131951668;

    public static int act_search_rem = 2131951669;

    public static int act_search_trend = 2131951670;

    public static int act_search_txt = 2131951671;

    public static int act_settings = 2131951672;

    public static int act_system = 2131951673;

    public static int app_name = 2131951678;

    public static int app_source = 2131951679;

    public static int brightness_format = 2131951688;

    /**
     * For entries whose text has format placeholders, call getString(id, args) with matching
     * arguments. A missing argument throws at run time.
     */
    public static int copied_format = 2131951720;

    public static int copied_short_format = 2131951721;

    public static int default_video_name = 2131951730;

    public static int det_actor = 2131951731;

    public static int det_area = 2131951732;

    /**
     * det_des (2131951733) and det_desc (2131951734) are distinct IDs.
     */
    public static int det_des = 2131951733;

    public static int det_desc = 2131951734;

    public static int det_dir = 2131951735;

    public static int det_expand = 2131951736;

    public static int det_fav = 2131951737;

    public static int det_fav_add = 2131951738;

    public static int det_fav_del = 2131951739;

    /**
     * det_fav_star/det_fav_unstar and det_fav_add/det_fav_del are two separate pairs.
     */
    public static int det_fav_star = 2131951740;

    public static int det_fav_unstar = 2131951741;

    public static int det_lang = 2131951742;

    public static int det_play = 2131951743;

    public static int det_push = 2131951744;

    public static int det_search = 2131951745;

    public static int det_sort = 2131951746;

    public static int det_source = 2131951747;

    public static int det_type = 2131951748;

    public static int det_url = 2131951749;

    public static int det_year = 2131951750;

    public static int dia_bkpkg = 2131951751;

    public static int dia_bkres = 2131951752;

    public static int dia_confirm = 2131951753;

    public static int dia_dns = 2131951754;

    public static int dia_history = 2131951755;

    public static int dia_history_epg = 2131951756;

    public static int dia_history_list = 2131951757;

    public static int dia_history_live = 2131951758;

    public static int dia_hm_icon = 2131951759;

    public static int dia_hm_type = 2131951760;

    public static int dia_hm_type_hint = 2131951761;

    public static int dia_locale = 2131951762;

    public static int dia_media_setting_title = 2131951763;

    public static int dia_player = 2131951764;

    public static int dia_player_hint = 2131951765;

    public static int dia_ratio = 2131951766;

    public static int dia_render = 2131951767;

    public static int dia_reset = 2131951768;

    public static int dia_search = 2131951769;

    public static int dia_source = 2131951770;

    public static int dia_theme = 2131951771;

    public static int episode_switch_failed = 2131951790;

    /**
     * The exo_track_* entries share a prefix, but each is still its own ID.
     */
    public static int exo_item_list = 2131951829;

    public static int exo_track_bitrate = 2131951830;

    public static int exo_track_mono = 2131951831;

    public static int exo_track_resolution = 2131951832;

    public static int exo_track_role_alternate = 2131951833;

    public static int exo_track_role_closed_captions = 2131951834;

    public static int exo_track_role_commentary = 2131951835;

    public static int exo_track_role_supplementary = 2131951836;

    public static int exo_track_selection_auto = 2131951837;

    public static int exo_track_selection_none = 2131951838;

    public static int exo_track_selection_title_audio = 2131951839;

    public static int exo_track_selection_title_text = 2131951840;

    public static int exo_track_selection_title_video = 2131951841;

    public static int exo_track_stereo = 2131951842;

    public static int exo_track_surround = 2131951843;

    public static int exo_track_surround_5_point_1 = 2131951844;

    public static int exo_track_surround_7_point_1 = 2131951845;

    public static int exo_track_unknown = 2131951846;

    public static int ext_player_launching = 2131951849;

    public static int ext_player_result_fail = 2131951850;

    public static int ext_player_result_success = 2131951851;

    public static int first_episode_reached = 2131951854;

    public static int fs_results = 2131951855;

    public static int fs_search_hint = 2131951856;

    public static int fs_show_all = 2131951857;

    public static int get_play_info_error = 2131951858;

    public static int getting_play_info = 2131951859;

    public static int global_search = 2131951860;

    public static int hm_cancel = 2131951863;

    public static int hm_date1 = 2131951864;

    public static int hm_date2 = 2131951865;

    public static int hm_exit_live = 2131951866;

    public static int hm_file = 2131951867;

    public static int hm_hist = 2131951868;

    public static int hm_hist_del = 2131951869;

    /**
     * hm_live, hm_push and hm_search have namesakes in R$drawable. Calling getString with the
     * drawable value throws Resources.NotFoundException.
     */
    public static int hm_live = 2131951870;

    public static int hm_push = 2131951871;

    public static int hm_retry = 2131951872;

    public static int hm_search = 2131951873;

    public static int hm_setting = 2131951874;

    public static int hm_style_grid = 2131951875;

    public static int hm_style_line = 2131951876;

    public static int hm_subscription = 2131951877;

    public static int home_my_tab_recommend = 2131951878;

    public static int home_need_subscription = 2131951879;

    public static int home_rec_all_disabled = 2131951880;

    public static int home_section_empty = 2131951881;

    public static int home_section_history = 2131951882;

    public static int home_section_history_empty = 2131951883;

    public static int home_section_load_failed = 2131951884;

    public static int home_section_loading = 2131951885;

    public static int home_section_site_rec = 2131951886;

    public static int last_episode_reached = 2131951897;

    public static int live_confirm = 2131951898;

    public static int live_date_day_after = 2131951899;

    public static int live_date_today = 2131951900;

    public static int live_date_tomorrow = 2131951901;

    public static int live_date_yesterday = 2131951902;

    public static int live_list_history = 2131951903;

    public static int live_no_program_info = 2131951904;

    public static int live_select_channel_first = 2131951905;

    public static int live_source_format = 2131951906;

    public static int live_wrong_password = 2131951907;

    public static int loading_sniffing = 2131951908;

    public static int mn_about = 2131951954;

    public static int mn_backup = 2131951955;

    public static int mn_bgplay = 2131951956;

    public static int mn_config = 2131951957;

    public static int mn_danmu_switch = 2131951958;

    public static int mn_dns = 2131951959;

    public static int mn_fastsearch = 2131951960;

    public static int mn_history_num = 2131951961;

    public static int mn_home = 2131951962;

    public static int mn_home_type = 2131951963;

    public static int mn_live_boot = 2131951964;

    public static int mn_locale = 2131951965;

    public static int mn_play_type = 2131951966;

    public static int mn_preview = 2131951967;

    public static int mn_purify = 2131951968;

    public static int mn_ratio = 2131951969;

    public static int mn_render = 2131951970;

    public static int mn_reset = 2131951971;

    public static int mn_search = 2131951972;

    public static int mn_theme = 2131951973;

    public static int mn_wall_blur = 2131951974;

    public static int mn_wall_change = 2131951975;

    public static int mn_wall_load = 2131951976;

    public static int mn_wall_reset = 2131951977;

    public static int mn_wall_unavailable = 2131951978;

    public static int mn_webview = 2131951979;

    public static int no_episode_info = 2131952051;

    public static int no_internal_subtitle = 2131952052;

    public static int no_more_data = 2131952053;

    public static int orientation_landscape = 2131952057;

    public static int orientation_portrait = 2131952058;

    public static int parse_error = 2131952059;

    public static int parse_from = 2131952060;

    public static int parsing_play_url = 2131952061;

    public static int pip_start_failed = 2131952068;

    public static int play_data_error = 2131952069;

    public static int play_index_error = 2131952070;

    public static int play_init_failed = 2131952071;

    public static int play_line_error = 2131952072;

    public static int play_line_no_resource = 2131952073;

    public static int play_list_data_error = 2131952074;

    public static int play_list_empty = 2131952075;

    public static int play_list_error = 2131952076;

    public static int play_source_error = 2131952077;

    public static int play_source_not_found = 2131952078;

    public static int play_start_failed = 2131952079;

    public static int play_url_invalid = 2131952080;

    public static int push_failed_unsupported = 2131952085;

    public static int push_failed_wrong_address = 2131952086;

    public static int push_success = 2131952087;

    /**
     * search_checkAll here is a string, while R$id.checkAll is a view ID.
     */
    public static int search_checkAll = 2131952088;

    public static int search_clearAll = 2131952089;

    public static int search_input = 2131952090;

    public static int search_site = 2131952092;

    public static int select_episode = 2131952096;

    public static int set_bkup_del = 2131952098;

    public static int set_bkup_fail = 2131952099;

    public static int set_bkup_fail_db = 2131952100;

    public static int set_bkup_ok = 2131952101;

    /**
     * set_permission_fail1 and set_permission_fail2 are separate texts.
     */
    public static int set_permission_fail1 = 2131952102;

    public static int set_permission_fail2 = 2131952103;

    public static int set_permission_ok = 2131952104;

    public static int set_rest_fail_db = 2131952105;

    public static int set_rest_ok = 2131952106;

    public static int sniff_error = 2131952109;

    public static int sniffing_play_url = 2131952110;

    public static int source_parse_suffix = 2131952111;

    public static int sub_action_delete = 2131952126;

    public static int sub_action_edit = 2131952127;

    /**
     * sub_add and sub_add_live, like the other sub_* entries with a _live twin, are separate IDs.
     * Picking the wrong twin compiles and shows the other text.
     */
    public static int sub_add = 2131952128;

    public static int sub_add_live = 2131952129;

    public static int sub_badge_current = 2131952130;

    public static int sub_badge_from_config = 2131952131;

    public static int sub_delay = 2131952132;

    public static int sub_delete_blocked_current = 2131952133;

    public static int sub_delete_cancel = 2131952134;

    public static int sub_delete_confirm = 2131952135;

    public static int sub_delete_confirm_current = 2131952136;

    public static int sub_delete_confirm_current_live = 2131952137;

    public static int sub_delete_ok = 2131952138;

    public static int sub_dialog_subtitle = 2131952139;

    public static int sub_dialog_title = 2131952140;

    public static int sub_edit_cancel = 2131952141;

    public static int sub_edit_clipboard_empty = 2131952142;

    public static int sub_edit_clipboard_used = 2131952143;

    public static int sub_edit_hint_epg = 2131952144;

    public static int sub_edit_hint_name = 2131952145;

    public static int sub_edit_hint_name_live = 2131952146;

    public static int sub_edit_hint_url = 2131952147;

    public static int sub_edit_hint_url_live = 2131952148;

    public static int sub_edit_label_epg = 2131952149;

    public static int sub_edit_label_name = 2131952150;

    public static int sub_edit_label_player = 2131952151;

    public static int sub_edit_label_url = 2131952152;

    public static int sub_edit_paste = 2131952153;

    public static int sub_edit_player_default = 2131952154;

    public static int sub_edit_player_exo = 2131952155;

    public static int sub_edit_player_ijk = 2131952156;

    public static int sub_edit_player_system = 2131952157;

    public static int sub_edit_save = 2131952158;

    public static int sub_edit_title_add = 2131952159;

    public static int sub_edit_title_add_live = 2131952160;

    public static int sub_edit_title_modify = 2131952161;

    public static int sub_edit_title_modify_live = 2131952162;

    /**
     * sub_edit_url_duplicate and sub_edit_url_empty are distinct messages under separate IDs.
     */
    public static int sub_edit_url_duplicate = 2131952163;

    public static int sub_edit_url_empty = 2131952164;

    public static int sub_empty = 2131952165;

    public static int sub_empty_live = 2131952166;

    public static int sub_footer_disclaimer = 2131952167;

    public static int sub_footer_hint = 2131952168;

    public static int sub_qrcode = 2131952169;

    public static int sub_size = 2131952170;

    public static int sub_style = 2131952171;

    public static int sub_style_text = 2131952172;

    public static int sub_switched_to = 2131952173;

    public static int sub_switched_to_live = 2131952174;

    public static int sub_tab_live = 2131952175;

    public static int sub_tab_vod = 2131952176;

    public static int super_parsing = 2131952177;

    public static int update_prompt_dismiss = 2131952187;

    public static int update_prompt_message = 2131952188;

    public static int update_prompt_title = 2131952189;

    public static int video_play_error = 2131952191;

    public static int vod_audio = 2131952192;

    /**
     * vod_ending_time and vod_opening_time each have a separate _default entry.
     */
    public static int vod_ending_time = 2131952193;

    public static int vod_ending_time_default = 2131952194;

    public static int vod_ends_at = 2131952195;

    public static int vod_no_audio = 2131952196;

    public static int vod_opening_time = 2131952197;

    public static int vod_opening_time_default = 2131952198;

    public static int vod_preset = 2131952199;

    public static int vod_preset_success = 2131952200;

    public static int vod_remaining_time = 2131952201;

    public static int vod_sub_delay = 2131952202;

    public static int vod_sub_ext = 2131952203;

    public static int vod_sub_int = 2131952204;

    public static int vod_sub_na = 2131952205;

    public static int vod_sub_off = 2131952206;

    public static int vod_sub_on = 2131952207;

    public static int vod_sub_option = 2131952208;

    public static int vod_sub_remote = 2131952209;

    public static int vod_sub_search = 2131952210;

    public static int vod_sub_sel = 2131952211;

    public static int vod_sub_size = 2131952212;

    public static int volume_format = 2131952213;

    private string() {}
  }

  /**
   * Style and theme IDs. Activity.setTheme must run before setContentView, or views that are already
   * inflated keep the old theme.
   */
  public static final class style {
    public static int ActivityAnimation = 2132017152;

    public static int AppTheme_NoActionBar = 2132017165;

    public static int CustomDialogStyle = 2132017453;

    public static int CustomDialogStyleDim = 2132017454;

    public static int DialogAnimation = 2132017455;

    public static int DoraeTheme = 2132017456;

    public static int FileChooserStyle = 2132017496;

    public static int MinionTheme = 2132017521;

    public static int NarutoTheme = 2132017528;

    public static int NetfxTheme = 2132017529;

    public static int PepsiTheme = 2132017530;

    public static int SakuraTheme = 2132017562;

    public static int SetLabel = 2132017600;

    public static int SetRow = 2132017601;

    public static int SetValue = 2132017602;

    public static int YagamiTheme = 2132018451;

    /**
     * surfaceType_surface and surfaceType_texture are two separate styles.
     */
    public static int surfaceType_surface = 2132018452;

    public static int surfaceType_texture = 2132018453;

    public static int video_horizontal_progressBar = 2132018454;

    public static int video_vertical_progressBar = 2132018455;

    private style() {}
  }

  /**
   * Each X_y constant is the position of attribute y in array X. TypedArray reads by these indices
   * work only while array order and constants agree.
   */
  public static final class styleable {
    /**
     * BaseVideoView_looping = 1 picks BaseVideoView[1] = 2130969436, which is R$attr.looping.
     */
    public static int BaseVideoView_enableAudioFocus = 0;

    public static int BaseVideoView_looping = 1;

    public static int BaseVideoView_playerBackgroundColor = 2;

    public static int BaseVideoView_screenScaleType = 3;

    /**
     * CardViewShadow_endColor = 0 picks 2130969048, which equals R$attr.endColor.
     */
    public static int CardViewShadow_endColor = 0;

    public static int CardViewShadow_startColor = 1;

    public static int CardViewShadow_topDelta = 2;

    public static int RecyclerViewTV_horizontalSpacingWithMarginsTV = 0;

    public static int RecyclerViewTV_isMemoryFocusTV = 1;

    public static int RecyclerViewTV_isMenuTV = 2;

    public static int RecyclerViewTV_optimizeLayoutTV = 3;

    public static int RecyclerViewTV_selectedItemIsCenteredTV = 4;

    public static int RecyclerViewTV_selectedItemOffsetEndTV = 5;

    public static int RecyclerViewTV_selectedItemOffsetStartTV = 6;

    public static int RecyclerViewTV_verticalSpacingWithMarginsTV = 7;

    public static int lbBaseGridView_android_gravity = 0;

    public static int lbBaseGridView_android_horizontalSpacing = 1;

    public static int lbBaseGridView_android_verticalSpacing = 2;

    public static int lbBaseGridView_focusOutEnd = 3;

    public static int lbBaseGridView_focusOutFront = 4;

    public static int lbBaseGridView_focusOutSideEnd = 5;

    public static int lbBaseGridView_focusOutSideStart = 6;

    public static int lbBaseGridView_horizontalMargin = 7;

    public static int lbBaseGridView_verticalMargin = 8;

    public static int lbHorizontalGridView_numberOfRows = 0;

    public static int lbHorizontalGridView_rowHeight = 1;

    public static int lbVerticalGridView_columnWidth = 0;

    public static int lbVerticalGridView_numberOfColumns = 1;

    public static int themeColor_color_theme = 0;

    public static int themeColor_color_theme_40 = 1;

    public static int themeColor_color_theme_50 = 2;

    public static int themeColor_color_theme_60 = 3;

    public static int themeColor_color_theme_70 = 4;

    public static int themeColor_color_theme_80 = 5;

    public static int themeColor_color_theme_dark_70 = 6;

    /**
     * Every array is in ascending ID order, as obtainStyledAttributes expects. Adding an attribute
     * means placing it by value and shifting every later index constant.
     */
    public static int[] BaseVideoView = new int[] { 2130969046, 2130969436, 2130969637, 2130969688 };

    public static int[] CardViewShadow = new int[] { 2130969048, 2130969788, 2130970011 };

    /**
     * These four arrays are filled in the static block below rather than inline. Either way they are
     * set during class initialization, before any read.
     */
    public static int[] RecyclerViewTV;

    public static int[] lbBaseGridView;

    public static int[] lbHorizontalGridView;

    public static int[] lbVerticalGridView;

    public static int[] themeColor = new int[] { 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907 };

    static {
      RecyclerViewTV = new int[] { 2130969247, 2130969285, 2130969286, 2130969601, 2130969708, 2130969709, 2130969710, 2130970082 };
      // The first three values are smaller than the app's own attribute IDs. Indices 0 to 2 name
      // them android_gravity, android_horizontalSpacing and android_verticalSpacing, and because of
      // the ascending order they stay at the front.
      lbBaseGridView = new int[] { 16842927, 16843028, 16843029, 2130969179, 2130969180, 2130969181, 2130969182, 2130969243, 2130970078 };
      lbHorizontalGridView = new int[] { 2130969590, 2130969685 };
      lbVerticalGridView = new int[] { 2130968908, 2130969589 };
    }

    private styleable() {}
  }

  /**
   * XML resource IDs are read with getXml, which returns an XmlResourceParser that the caller must
   * close.
   */
  public static final class xml {
    public static int exo_play_view = 2132148224;

    public static int file_paths = 2132148225;

    public static int network_security_config = 2132148230;

    private xml() {}
  }

  private R() {}
}
