package com.github.tvbox.osc;

/**
 * Each X_y constant is the position of attribute y in array X. TypedArray reads by these indices
 * work only while array order and constants agree.
 */
public final class R$styleable {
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
  
  private R$styleable() {}
}
