// Stand-in helper (no Firebase artifact is served): finds the app's Context, as Firebase's own init provider would.
package com.google.firebase;

import android.content.Context;

public final class StubContext {
  private StubContext() {}

  public static Context get() {
    try {
      return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No application context", e);
    }
  }
}
