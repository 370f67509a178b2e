// Stand-in for Firebase Crashlytics: writes reports to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
  private static final String TAG = "Crashlytics";

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  /**
   * Only logs it; no non-fatal report is sent.
   */
  public void recordException(Throwable throwable) {
    Log.e(TAG, "recorded exception", throwable);
  }

  public void log(String message) {
    Log.i(TAG, message);
  }
}
