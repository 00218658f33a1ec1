package com.github.tvbox.osc;

/**
 * Animation IDs are passed to overridePendingTransition in pairs, enter first and exit second.
 */
public final class R$anim {
  public static int activity_fade_in = 2130771980;
  
  public static int activity_fade_out = 2130771981;
  
  public static int activity_no_anim = 2130771982;
  
  private R$anim() {}
}
