package com.github.tvbox.osc;

/**
 * XML resource IDs are read with getXml, which returns an XmlResourceParser that the caller must
 * close.
 */
public final class R$xml {
  public static int exo_play_view = 2132148224;
  
  public static int file_paths = 2132148225;
  
  public static int network_security_config = 2132148230;
  
  private R$xml() {}
}
