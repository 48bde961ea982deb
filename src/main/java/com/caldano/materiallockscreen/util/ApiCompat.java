/*
 * Small helpers for density conversion and an API level check.
 */
package com.caldano.materiallockscreen.util;

import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

public class ApiCompat {
   /**
    * The int cast truncates toward zero, so at density 1.5 a value of 3 dp gives 4.5 and returns
    * 4.
    */
   public static int dpToPx(int dp, Resources resources) {
      return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
   }

   /**
    * True on API 16 and later.
    */
   public static boolean isJellyBean() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
   }
}
