package com.github.tvbox.osc;

/**
 * Drawable IDs. Drawables loaded from the same ID may share state, so call mutate() before
 * changing alpha, tint or color filter on one of them. Values rise down the list with gaps, so
 * never compute one ID from another.
 */
public final class R$drawable {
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
  
  private R$drawable() {}
}
