package com.github.tvbox.osc;

/**
 * String IDs. getString resolves against the current locale and configuration, so the same ID can
 * give different text. Never compare displayed text with a literal.
 */
public final class R$string {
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
  
  private R$string() {}
}
