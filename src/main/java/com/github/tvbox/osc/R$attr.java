package com.github.tvbox.osc;

/**
 * Theme attribute IDs are resolved through the current theme, not read as values. The styleable
 * arrays repeat these numbers, so each one must match its entry there.
 */
public final class R$attr {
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
  
  private R$attr() {}
}
