// Stand-in for the Facebook SDK (analytics): settings are only logged.
package com.facebook;

import android.util.Log;

public final class FacebookSdk {
  private FacebookSdk() {}

  public static void setAutoLogAppEventsEnabled(boolean flag) {
    Log.d("FacebookSdk", "autoLogAppEventsEnabled=" + flag);
  }

  public static void setAdvertiserIDCollectionEnabled(boolean flag) {
    Log.d("FacebookSdk", "advertiserIDCollectionEnabled=" + flag);
  }
}
