// Stand-in for Google's Plus client (a sign-in service). No service is reached: connecting succeeds
// when the device has the Play services app installed, else it fails. The result is posted to the
// main thread, as a real connection answers later.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.a;
import com.google.android.gms.common.b;

public class d {
   private final Context context;
   private final b.a callbacks;
   private final b.b_2 failedListener;
   final String[] scopes;
   private boolean connected;
   private boolean connecting;

   public d(Context context, b.a callbacks, b.b_2 failedListener, String[] scopes) {
      this.context = context;
      this.callbacks = callbacks;
      this.failedListener = failedListener;
      this.scopes = scopes;
   }

   // Connects, unless connected or connecting already.
   public void e() {
      if(this.connected || this.connecting) {
         return;
      }

      this.connecting = true;
      new Handler(Looper.getMainLooper()).post(new Runnable() {
         @Override
         public void run() {
            if(!d.this.connecting) {
               return;
            }

            d.this.connecting = false;
            try {
               d.this.context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            } catch(PackageManager.NameNotFoundException e) {
               d.this.failedListener.a(new a());
               return;
            }

            d.this.connected = true;
            d.this.callbacks.a(new Bundle());
         }
      });
   }

   // Whether connected.
   public boolean f() {
      return this.connected;
   }

   // Whether connecting.
   public boolean g() {
      return this.connecting;
   }

   // Disconnects.
   public void h() {
      this.connected = false;
      this.connecting = false;
   }
}
