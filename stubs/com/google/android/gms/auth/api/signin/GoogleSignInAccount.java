// Stand-in for Google Sign-In's GoogleSignInAccount.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import androidx.annotation.Nullable;

public class GoogleSignInAccount {
  private final String email;

  GoogleSignInAccount(String email) {
    this.email = email;
  }

  @Nullable
  public String getEmail() {
    return email;
  }

  @Nullable
  public Account getAccount() {
    // Never null here; the real class returns null when there is no email.
    return new Account(email, "com.google");
  }
}
