/*
 * Robolectric tests that drive MainActivity and check AdsHelper's effects: toasts, the dialog,
 * saved preferences and started intents. They read AdsHelper's private static plusClient by
 * reflection. Whether a package named com.google.android.gms is installed decides if a connection
 * succeeds. The client posts each connection result to the main looper, so tests call idle()
 * before checking anything that depends on it.
 */
package com.caldano.materiallockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.caldano.materiallockscreen.util.AdsHelper;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;
import com.google.android.gms.plus.internal.ScopeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
   /**
    * The url the +1 button carries whenever AdsHelper sets it up; it is an https link, unlike the
    * market link the Rate button opens.
    */
   private static final String PLUS_URL = "https://market.android.com/details?id=com.caldano.materiallockscreen";

   /**
    * The client treats connecting as successful only if the package manager knows this package
    * name when the posted result runs, so it must be installed before idling.
    */
   private static void installPlayServices() {
      PackageInfo info = new PackageInfo();
      info.packageName = "com.google.android.gms";
      shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
   }

   /**
    * The check right after start in startWithPlayServicesConnectsWithDefaultScopes shows that
    * setup() has already run the posted connection result from onCreate.
    */
   private static MainActivity start() {
      return Robolectric.buildActivity(MainActivity.class).setup().get();
   }

   private static PlusClient plusClient() {
      return ReflectionHelpers.getStaticField(AdsHelper.class, "plusClient");
   }

   /**
    * Back is expected to show a dialog, so the latest dialog Robolectric recorded is the one back
    * opened.
    */
   private static AlertDialog back(MainActivity activity) {
      activity.onBackPressed();
      return (AlertDialog)ShadowDialog.getLatestDialog();
   }

   /**
    * Runs tasks waiting on the main looper, such as a posted connection result or work queued by a
    * click or a dismiss.
    */
   private static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   @Test
   public void startWithoutPlayServicesShowsConnectingFailed() {
      start();
      assertEquals("Connecting failed", ShadowToast.getTextOfLatestToast());
      assertFalse(plusClient().isConnected());
   }

   @Test
   public void startWithPlayServicesConnectsWithDefaultScopes() {
      installPlayServices();
      start();
      assertTrue(plusClient().isConnected());
      assertNull(ShadowToast.getTextOfLatestToast());
      Object client = ReflectionHelpers.getField(plusClient(), "client");
      // The client inside PlusClient keeps the scopes it was built with, and the first of them
      // must be ScopeHelper's default scope.
      assertEquals(ScopeHelper.DEFAULT_SCOPE, ((String[])ReflectionHelpers.getField(client, "scopes"))[0]);
   }

   @Test
   public void backReconnectsAndShowsDialog() {
      AlertDialog dialog = back(start());
      // Back calls connect again, and the result has not run yet because nothing idled the looper.
      assertTrue(plusClient().isConnecting());
      assertTrue(dialog.isShowing());
      assertEquals("+1", ((PlusOneButton)dialog.findViewById(R.id.plus_one_button)).getText().toString());
      // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
      assertEquals("RATE", dialog.getButton(-1).getText().toString());
      assertEquals("Exit", dialog.getButton(-2).getText().toString());
   }

   @Test
   public void rateSavesFlagAndOpensStore() {
      MainActivity activity = start();
      back(activity).getButton(-1).performClick();
      idle();
      // Mode 0 is Context.MODE_PRIVATE; the flag lives in the "app_preferences" file.
      assertTrue(activity.getSharedPreferences("app_preferences", 0).getBoolean("pref_rated", false));
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertEquals("market://details?id=com.caldano.materiallockscreen", intent.getDataString());
   }

   @Test
   public void exitFinishesAfterInterstitial() {
      MainActivity activity = start();
      // The negative button shows an interstitial, whose callback reports INTERSTITIAL_CLOSED at
      // once, so the activity can finish right after the click.
      back(activity).getButton(-2).performClick();
      idle();
      assertTrue(activity.isFinishing());
   }

   @Test
   public void dismissDisconnects() {
      installPlayServices();
      MainActivity activity = start();
      // Dismissing the dialog is expected to disconnect the client once the dismiss work has run.
      back(activity).dismiss();
      idle();
      assertFalse(plusClient().isConnected());
   }

   @Test
   public void plusOneStartsIntentOnlyWhenConnected() {
      MainActivity activity = start();
      PlusOneButton button = (PlusOneButton)back(activity).findViewById(R.id.plus_one_button);
      // Still connecting: nothing happens.
      button.performClick();
      assertNull(shadowOf(activity).getNextStartedActivityForResult());
      // Without Play services the posted result fails, so the client ends up neither connected nor
      // connecting.
      idle();
      // Not connected: the click connects.
      button.performClick();
      assertTrue(plusClient().isConnecting());
      // The package check happens when the posted task runs, so installing now makes the pending
      // connect succeed.
      installPlayServices();
      idle();
      button.performClick();
      ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
      // Request code 0 is the code onActivityResult later treats as the +1 result.
      assertEquals(0, started.requestCode);
      assertEquals(PLUS_URL, started.intent.getDataString());
   }

   @Test
   public void plusOneResultSetsButtonUpAgainOnlyForItsCodes() {
      installPlayServices();
      MainActivity activity = start();
      PlusOneButton button = (PlusOneButton)back(activity).findViewById(R.id.plus_one_button);
      final Intent[] received = new Intent[1];
      PlusOneButton.OnPlusOneClickListener other = new PlusOneButton.OnPlusOneClickListener() {
         @Override
         public void onPlusOneClick(Intent intent) {
            received[0] = intent;
         }
      };
      // Each row is {requestCode, resultCode, expect PLUS_URL}. For example, {0, -1, 1}
      // (RESULT_OK) and {0, 0, 1} (RESULT_CANCELED) make AdsHelper set the button up again, while
      // resultCode 1 or requestCode 1 leave it as is.
      int[][] results = {{0, 0, 1}, {0, -1, 1}, {0, 1, 0}, {1, -1, 0}};
      for(int[] result : results) {
         received[0] = null;
         // The button is given a foreign url and listener before each row, so PLUS_URL can only
         // come back if onActivityResult sets the button up again.
         button.initialize("https://other", other);
         activity.onActivityResult(result[0], result[1], null);
         button.performClick();
         ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
         if(result[2] == 1) {
            assertEquals(PLUS_URL, started.intent.getDataString());
            assertNull(received[0]);
         } else {
            assertNull(started);
            assertEquals("https://other", received[0].getDataString());
         }
      }
   }
}
