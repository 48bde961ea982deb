// Stand-in for mobileCore (an ad service): the callback of an interstitial.
package com.ironsource.mobilcore;

public interface CallbackResponse {
   void onConfirmation(CallbackResponse.TYPE type);

   public enum TYPE {
      INTERSTITIAL_CLOSED
   }
}
