package com.github.tvbox.osc;

/**
 * Style and theme IDs. Activity.setTheme must run before setContentView, or views that are already
 * inflated keep the old theme.
 */
public final class R$style {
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
  
  public static int YagamiTheme = 2132018451;
  
  /**
   * surfaceType_surface and surfaceType_texture are two separate styles.
   */
  public static int surfaceType_surface = 2132018452;
  
  public static int surfaceType_texture = 2132018453;
  
  public static int video_horizontal_progressBar = 2132018454;
  
  public static int video_vertical_progressBar = 2132018455;
  
  private R$style() {}
}
