// Stand-in for the Facebook SDK's AppEventsConstants.
package com.facebook.appevents;

public final class AppEventsConstants {
  public static final String EVENT_NAME_SUBSCRIBE = "Subscribe";
  public static final String EVENT_PARAM_CURRENCY = "fb_currency";

  private AppEventsConstants() {}
}
