// Stand-in for Google's Plus client (a sign-in service). No service is reached: connecting succeeds
// when the device has the Play services app installed, else it fails. The result is posted to the
// main thread, as a real connection answers later.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

public class PlusClientImpl {
   private final Context context;
   private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
   private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;
   final String[] scopes;
   private boolean connected;
   private boolean connecting;

   public PlusClientImpl(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks, GooglePlayServicesClient.OnConnectionFailedListener failedListener, String[] scopes) {
      this.context = context;
      this.callbacks = callbacks;
      this.failedListener = failedListener;
      this.scopes = scopes;
   }

   // Connects, unless connected or connecting already.
   public void connect() {
      if(this.connected || this.connecting) {
         return;
      }

      this.connecting = true;
      new Handler(Looper.getMainLooper()).post(new Runnable() {
         @Override
         public void run() {
            if(!PlusClientImpl.this.connecting) {
               return;
            }

            PlusClientImpl.this.connecting = false;
            try {
               PlusClientImpl.this.context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            } catch(PackageManager.NameNotFoundException e) {
               PlusClientImpl.this.failedListener.onConnectionFailed(new ConnectionResult());
               return;
            }

            PlusClientImpl.this.connected = true;
            PlusClientImpl.this.callbacks.onConnected(new Bundle());
         }
      });
   }

   public boolean isConnected() {
      return this.connected;
   }

   public boolean isConnecting() {
      return this.connecting;
   }

   public void disconnect() {
      this.connected = false;
      this.connecting = false;
   }
}
