// Stand-in for Google's Plus client (a sign-in service): the client interface and its listeners.
package com.google.android.gms.common;

import android.os.Bundle;

public interface b {
   public interface a {
      // Called when the client is disconnected.
      void a();

      // Called when the client is connected.
      void a(Bundle bundle);
   }

   public interface b_2 {
      void a(com.google.android.gms.common.a result);
   }
}
