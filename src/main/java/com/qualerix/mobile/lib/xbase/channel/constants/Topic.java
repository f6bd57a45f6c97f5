/*
 * String constants grouped on an interface, so classes can use them as compile-time constants that
 * are inlined where they are referenced. Many name a device setting in get_/set_ pairs, such as
 * get_volume and set_volume.
 */
package com.qualerix.mobile.lib.xbase.channel.constants;

public abstract interface Topic
{
  /**
   * Values are lowercase snake_case strings. Renaming a constant is harmless, but changing a value
   * means recompiling every class that uses it, because the old value is inlined there.
   */
  public static final String CARD = "card";
  public static final String CUSTOM_CONFIG = "custom_config";
  public static final String EVENT = "event";
  public static final String FORWARD = "forward";
  public static final String GET_BATTERY = "get_battery";
  public static final String GET_LANGUAGE = "get_language";
  public static final String GET_LED_BRIGHTNESS = "get_led_brightness";
  public static final String GET_LED_COLOR = "get_led_color";
  public static final String GET_SCREENSAVER_TIMER = "get_screensaver_timer";
  public static final String GET_SCREENSAVER_TYPE = "get_screensaver_type";
  public static final String GET_VOLUME = "get_volume";
  public static final String LOGIN = "login";
  public static final String RESET_SETTINGS = "reset_settings";
  public static final String SET_ALBUM_SCREENSAVER = "set_album_screensaver";
  public static final String SET_LANGUAGE = "set_language";
  public static final String SET_LED_BRIGHTNESS = "set_led_brightness";
  public static final String SET_LED_COLOR = "set_led_color";
  public static final String SET_SCREENSAVER_TIMER = "set_screensaver_timer";
  public static final String SET_SCREENSAVER_TYPE = "set_screensaver_type";
  public static final String SET_VOLUME = "set_volume";
  public static final String SYS_UPDATE = "sys_update";
  public static final String SYS_UPDATE_AVAILABLE = "sys_update_available";
  /**
   * The name and the value differ here: the value is "asr", and any string comparison must use
   * that.
   */
  public static final String TRY_ACCENT = "asr";
  public static final String VERSION = "version";
}
