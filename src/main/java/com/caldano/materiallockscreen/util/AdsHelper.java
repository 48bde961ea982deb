/*
 * Builds and shows a rating dialog with a +1 button, a RATE button that opens the app's store page
 * and an Exit button that shows an interstitial ad before finishing the activity. initialize must
 * run first, because it fills the static fields that showDialog and onActivityResult read, builds
 * the Plus client and starts its connection. The client reconnects when the dialog is shown or the
 * +1 button is clicked, and it disconnects when the dialog is dismissed. A +1 click starts its
 * intent with request code 0. The activity passes the result for that code back through
 * onActivityResult, which re-initializes the button.
 */
package com.caldano.materiallockscreen.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.PlusOneButton;
import com.google.android.gms.plus.PlusClient;
import com.caldano.materiallockscreen.R;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

public class AdsHelper {
   /**
    * Shared static state read by every method; initialize sets it, and any later call to
    * initialize overwrites it.
    */
   private static Context appContext;
   private static AlertDialog dialog;
   private static PlusClient plusClient;
   private static PlusOneButton plusOneButton;
   private static PlusOneButton.OnPlusOneClickListener plusListener;

   public static void showDialog() {
      // connect() is called only when isConnected() returns false, the same guard used in the +1
      // listener.
      if(!plusClient.isConnected()) {
         plusClient.connect();
      }

      dialog.show();
   }

   /**
    * Handles the result of the +1 intent started with request code 0. Both cancel and OK
    * re-initialize the button with the store page address and the same listener, and any other
    * request or result code is ignored.
    */
   public static void onActivityResult(int requestCode, int resultCode, Intent data) {
      if(requestCode == 0) {
         switch(resultCode) {
         case Activity.RESULT_CANCELED:
            String cancelUrl = "https://market.android.com/details?id=" + appContext.getPackageName();
            plusOneButton.initialize(cancelUrl, plusListener);
            return;
         case Activity.RESULT_OK:
            String okUrl = "https://market.android.com/details?id=" + appContext.getPackageName();
            plusOneButton.initialize(okUrl, plusListener);
            return;
         default:
         }
      }
   }

   public static void initialize(final Context context, final Activity activity) {
      appContext = context;
      // Both connection callbacks are empty, so a successful connect or a disconnect has no
      // visible effect; only a failure is reported, as a short toast.
      GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks = new GooglePlayServicesClient.ConnectionCallbacks() {
         @Override
         public void onDisconnected() {
         }

         @Override
         public void onConnected(Bundle bundle) {
         }
      };
      GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener = new GooglePlayServicesClient.OnConnectionFailedListener() {
         @Override
         public void onConnectionFailed(ConnectionResult result) {
            Toast.makeText(context, "Connecting failed", Toast.LENGTH_SHORT).show();
         }
      };
      // The dialog is created before the layout because its inflater builds the custom view that
      // holds the +1 button.
      dialog = new AlertDialog.Builder(context).create();
      View view = dialog.getLayoutInflater().inflate(R.layout.custom_dialog, null);
      dialog.setView(view);
      plusClient = new PlusClient.Builder(context, connectionCallbacks, connectionFailedListener).addDefaultScopes().build();
      plusOneButton = (PlusOneButton)view.findViewById(R.id.plus_one_button);
      if(plusClient != null) {
         plusClient.connect();
      }

      dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Exit", new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            // The activity finishes only from the ad's confirmation callback, so it stays open
            // until the ad flow reports back.
            MobileCore.showInterstitial(activity, new CallbackResponse() {
               @Override
               public void onConfirmation(CallbackResponse.TYPE type) {
                  activity.finish();
               }
            });
         }
      });
      dialog.setButton(DialogInterface.BUTTON_POSITIVE, "RATE", new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            String marketUrl = "market://details?id=" + context.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The rated flag is committed synchronously before the store intent starts, so it is
            // written before the store app can take the foreground.
            SharedPreferences.Editor editor = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit();
            editor.putBoolean("pref_rated", true);
            editor.commit();
            intent.setData(Uri.parse(marketUrl));
            context.startActivity(intent);
         }
      });
      // Because every dismiss disconnects, showDialog and the +1 listener must reconnect when the
      // client is not connected.
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
         @Override
         public void onDismiss(DialogInterface dialogInterface) {
            if(plusClient != null) {
               plusClient.disconnect();
            }
         }
      });
      // If the layout has no view with this id, the listener and button setup are skipped and
      // plusListener stays null.
      if(plusOneButton != null) {
         String url = "https://market.android.com/details?id=" + context.getPackageName();
         plusListener = new PlusOneButton.OnPlusOneClickListener() {
            @Override
            public void onPlusOneClick(Intent intent) {
               // The intent is started only when it is non-null, isConnecting() is false and
               // isConnected() is true.
               if(intent == null || !plusClient.isConnecting()) {
                  if(!plusClient.isConnected()) {
                     plusClient.connect();
                  } else if(intent != null) {
                     // Request code 0 is the value onActivityResult checks before re-initializing
                     // the button.
                     activity.startActivityForResult(intent, 0);
                  }
               }
            }
         };
         plusOneButton.initialize(url, plusListener);
      }
   }
}
