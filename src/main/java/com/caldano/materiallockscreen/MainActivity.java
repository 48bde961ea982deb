/*
 * Passes the activity's creation, back presses and activity results on to static AdsHelper calls,
 * which own the dialog, connection and ad logic.
 */
package com.caldano.materiallockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldano.materiallockscreen.util.AdsHelper;

public class MainActivity extends Activity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AdsHelper.initialize(this, this);
   }

   @Override
   public void onBackPressed() {
      // Since super is not called, back never closes the activity by itself; the tests show it
      // finishes only through the dialog's Exit button.
      AdsHelper.showDialog();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      AdsHelper.onActivityResult(requestCode, resultCode, data);
   }
}
