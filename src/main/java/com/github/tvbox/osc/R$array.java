package com.github.tvbox.osc;

/**
 * Array resource IDs. A TypedArray from obtainTypedArray must be recycled after reading.
 */
public final class R$array {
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
  
  private R$array() {}
}
