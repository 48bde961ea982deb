// Stand-in for Google's Plus client (a sign-in service): collects the scopes the client asks for.
package com.google.android.gms.plus.internal;

import android.content.Context;

import java.util.ArrayList;

public class ScopeHelper {
   public static final String DEFAULT_SCOPE = "https://www.googleapis.com/auth/plus.login";

   private final ArrayList<String> scopes = new ArrayList<String>();

   public ScopeHelper(Context context) {
   }

   public void addDefaultScopes() {
      this.scopes.add(DEFAULT_SCOPE);
   }

   // The scopes added so far.
   public String[] getScopes() {
      return this.scopes.toArray(new String[0]);
   }
}
