package com.google.android.gms.plus;

import android.content.Context;

import com.google.android.gms.plus.internal.d;
import com.google.android.gms.plus.internal.g;

/**
 * Each call is passed straight to the wrapped d instance made by Builder.
 */
@Deprecated
public class PlusClient implements com.google.android.gms.common.b {
   final d client;

   PlusClient(d client) {
      this.client = client;
   }

   @Deprecated
   public void a() {
      this.client.e();
   }

   @Deprecated
   public boolean b() {
      return this.client.f();
   }

   @Deprecated
   public boolean c() {
      return this.client.g();
   }

   @Deprecated
   public void d() {
      this.client.h();
   }

   @Deprecated
   public static class Builder {
      private final com.google.android.gms.common.b.a callbacks;
      private final Context context;
      private final com.google.android.gms.common.b.b_2 connectionFailedListener;
      private final g scopeHelper;

      public Builder(Context context, com.google.android.gms.common.b.a callbacks, com.google.android.gms.common.b.b_2 connectionFailedListener) {
         this.context = context;
         this.callbacks = callbacks;
         this.connectionFailedListener = connectionFailedListener;
         this.scopeHelper = new g(this.context);
      }

      /**
       * Must be called before build() for its scopes to be passed to the client.
       */
      public PlusClient.Builder addDefaultScopes() {
         this.scopeHelper.a();
         return this;
      }

      public PlusClient build() {
         Context ctx = this.context;
         com.google.android.gms.common.b.a cb = this.callbacks;
         com.google.android.gms.common.b.b_2 failedListener = this.connectionFailedListener;
         // Scopes are read once, at build time.
         String[] scopes = this.scopeHelper.b();
         d impl = new d(ctx, cb, failedListener, scopes);
         return new PlusClient(impl);
      }
   }
}
