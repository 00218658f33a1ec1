package com.github.tvbox.osc;

/**
 * Raw resource IDs are read with openRawResource, and the caller owns the returned stream and must
 * close it.
 */
public final class R$raw {
  public static int index = 2131886081;
  
  public static int jquery = 2131886082;
  
  public static int script = 2131886084;
  
  public static int style = 2131886085;
  
  public static int ui = 2131886086;
  
  private R$raw() {}
}
