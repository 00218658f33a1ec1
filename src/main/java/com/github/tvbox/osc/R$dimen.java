package com.github.tvbox.osc;

/**
 * Dimension IDs. getDimensionPixelSize rounds and keeps any non-zero value at least one pixel.
 * getDimensionPixelOffset truncates, and getDimension keeps the fraction.
 */
public final class R$dimen {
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
  
  private R$dimen() {}
}
