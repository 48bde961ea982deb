// Stand-in for mobileCore (an ad service): shows no ad and calls back at once, as when the
// interstitial is closed.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
   public static void showInterstitial(Activity activity, CallbackResponse callback) {
      callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_CLOSED);
   }
}
