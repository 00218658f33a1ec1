package com.github.tvbox.osc;

/**
 * These are color resource IDs, not colors. Resolve them with ContextCompat.getColor before
 * passing them to setters that take an ARGB int. The hex in a name such as color_FFFFFF is only
 * part of the name.
 */
public final class R$color {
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
  
  private R$color() {}
}
