// Stand-in for Google's Plus client (a sign-in service): collects the scopes the client asks for.
package com.google.android.gms.plus.internal;

import android.content.Context;

import java.util.ArrayList;

public class g {
   public static final String DEFAULT_SCOPE = "https://www.googleapis.com/auth/plus.login";

   private final ArrayList scopes = new ArrayList();

   public g(Context context) {
   }

   // Adds the default scope.
   public void a() {
      this.scopes.add(DEFAULT_SCOPE);
   }

   // The scopes added so far.
   public String[] b() {
      return (String[])this.scopes.toArray(new String[0]);
   }
}
