// Stand-in for Google Sign-In (play-services-auth): the sign-in result intent carries the account's
// email as the string extra "googleSignInAccount"; no Google service is asked.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
  private GoogleSignIn() {}

  public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
    return new GoogleSignInClient(context, options);
  }

  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    String email = data == null ? null : data.getStringExtra("googleSignInAccount");
    if (email == null) {
      // 12501: the user left the sign-in screen without choosing an account
      return Tasks.forException(new ApiException(new Status(12501, "No account in the sign-in result")));
    }
    return Tasks.forResult(new GoogleSignInAccount(email));
  }
}
