// Stand-in for Google's Plus client (a sign-in service): the client interface and its listeners.
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {
   public interface ConnectionCallbacks {
      void onDisconnected();

      void onConnected(Bundle bundle);
   }

   public interface OnConnectionFailedListener {
      void onConnectionFailed(ConnectionResult result);
   }
}
