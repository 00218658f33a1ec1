package com.github.tvbox.osc;

/**
 * Font ID. Load it with ResourcesCompat.getFont, or with Resources.getFont from API 26 on.
 */
public final class R$font {
  public static int advent_pro_extralight = 2131296256;
  
  private R$font() {}
}
