// Stand-in for the Facebook SDK's AppEventsLogger: events are only logged.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
  private AppEventsLogger() {}

  public static AppEventsLogger newLogger(Context context) {
    return new AppEventsLogger();
  }

  public void logEvent(String eventName, double valueToSum, Bundle parameters) {
    Log.d("AppEventsLogger", eventName + " " + valueToSum + " " + parameters);
  }
}
