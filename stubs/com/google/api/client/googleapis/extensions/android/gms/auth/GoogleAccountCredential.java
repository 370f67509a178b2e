// Stand-in for the Google API client's GoogleAccountCredential: holds the signed-in account.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import java.util.Collection;

public class GoogleAccountCredential {
  final Context context;
  private Account selectedAccount;

  private GoogleAccountCredential(Context context) {
    this.context = context;
  }

  /**
   * Ignores the scopes, which the real method checks and uses for tokens.
   */
  public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
    return new GoogleAccountCredential(context);
  }

  public Context getContext() {
    return context;
  }

  public Account getSelectedAccount() {
    return selectedAccount;
  }

  public void setSelectedAccount(Account selectedAccount) {
    this.selectedAccount = selectedAccount;
  }
}
