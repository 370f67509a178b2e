// Stand-in for Google Sign-In's GoogleSignInOptions.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;
import java.util.List;

public class GoogleSignInOptions {
  /**
   * Starts with no scopes, unlike the real default, which asks for the user's id and profile.
   */
  public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new ArrayList<>());

  final List<String> scopes;

  private GoogleSignInOptions(List<String> scopes) {
    this.scopes = scopes;
  }

  public static final class Builder {
    private final List<String> scopes;

    public Builder(GoogleSignInOptions options) {
      scopes = new ArrayList<>(options.scopes);
    }

    public Builder requestEmail() {
      scopes.add("email");
      return this;
    }

    public Builder requestScopes(Scope scope, Scope... scopes) {
      this.scopes.add(scope.getScopeUri());
      for (Scope s : scopes) this.scopes.add(s.getScopeUri());
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions(scopes);
    }
  }
}
