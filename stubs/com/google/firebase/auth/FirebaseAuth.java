// Stand-in for Firebase Authentication's FirebaseAuth (anonymous accounts only, kept in SharedPreferences).
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StubContext;
import java.util.UUID;

public class FirebaseAuth {
  private static FirebaseAuth instance;
  private final SharedPreferences prefs;

  private FirebaseAuth(Context context) {
    prefs = context.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE);
  }

  public static synchronized FirebaseAuth getInstance() {
    if (instance == null) instance = new FirebaseAuth(StubContext.get());
    return instance;
  }

  @Nullable
  public FirebaseUser getCurrentUser() {
    String uid = prefs.getString("uid", null);
    return uid == null ? null : new FirebaseUser(uid, true);
  }

  public Task<AuthResult> signInAnonymously() {
    FirebaseUser user = getCurrentUser();
    if (user == null) {
      user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), true);
      prefs.edit().putString("uid", user.getUid()).apply();
    }
    final FirebaseUser signedIn = user;
    // The task has already succeeded and no server is asked; the real call completes later and can
    // fail.
    return Tasks.forResult(() -> signedIn);
  }

  public void signOut() {
    prefs.edit().remove("uid").apply();
  }
}
