/*
 * Builder gathers a context, connection and failure callbacks and a scope set, and build turns
 * them into one implementation object. The returned PlusClient wraps that object and forwards
 * calls to it. Connection state lives only in the implementation.
 */
package com.google.android.gms.plus;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.internal.PlusClientImpl;
import com.google.android.gms.plus.internal.ScopeHelper;

/**
 * Each call is passed straight to the wrapped PlusClientImpl instance made by Builder.
 */
@Deprecated
public class PlusClient implements GooglePlayServicesClient {
   /**
    * Set once by the package-private constructor, so callers outside this package get instances
    * only from Builder.build.
    */
   final PlusClientImpl client;

   PlusClient(PlusClientImpl client) {
      this.client = client;
   }

   @Deprecated
   public void connect() {
      this.client.connect();
   }

   @Deprecated
   public boolean isConnected() {
      return this.client.isConnected();
   }

   @Deprecated
   public boolean isConnecting() {
      return this.client.isConnecting();
   }

   @Deprecated
   public void disconnect() {
      this.client.disconnect();
   }

   @Deprecated
   public static class Builder {
      private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
      private final Context context;
      private final GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener;
      private final ScopeHelper scopeHelper;

      public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks, GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener) {
         this.context = context;
         this.callbacks = callbacks;
         this.connectionFailedListener = connectionFailedListener;
         this.scopeHelper = new ScopeHelper(this.context);
      }

      /**
       * Returns the builder itself for chaining. Call it before build, because build reads the
       * scopes only at that point.
       */
      public PlusClient.Builder addDefaultScopes() {
         this.scopeHelper.addDefaultScopes();
         return this;
      }

      /**
       * Each call makes a new implementation and a new client from the same settings, so two
       * builds give two separate clients.
       */
      public PlusClient build() {
         String[] scopes = this.scopeHelper.getScopes();
         PlusClientImpl impl = new PlusClientImpl(this.context, this.callbacks, this.connectionFailedListener, scopes);
         return new PlusClient(impl);
      }
   }
}
