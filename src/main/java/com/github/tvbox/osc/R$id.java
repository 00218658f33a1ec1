package com.github.tvbox.osc;

/**
 * View IDs. The fields are public static int but not final, so they are not constant expressions.
 * They cannot be switch case labels, so branch on view.getId() with if/else instead.
 */
public final class R$id {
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
  
  private R$id() {}
}
