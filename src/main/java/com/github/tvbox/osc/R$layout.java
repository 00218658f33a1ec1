package com.github.tvbox.osc;

/**
 * Layout IDs go to setContentView or LayoutInflater.inflate. Every inflate call builds new views,
 * whose IDs come from R$id.
 */
public final class R$layout {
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
  
  private R$layout() {}
}
