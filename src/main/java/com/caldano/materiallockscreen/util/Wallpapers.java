/*
 * Holds the fixed table of lock icon drawable resource ids.
 */
package com.caldano.materiallockscreen.util;

import com.caldano.materiallockscreen.R;

public class Wallpapers {
   public static final int[] lockIcons;

   static {
      // Eleven ids in suffix order, so index n gives lock_icon_n for n from 0 to 10.
      int[] ids = new int[]{R.drawable.lock_icon_0, R.drawable.lock_icon_1, R.drawable.lock_icon_2,
         R.drawable.lock_icon_3, R.drawable.lock_icon_4, R.drawable.lock_icon_5, R.drawable.lock_icon_6,
         R.drawable.lock_icon_7, R.drawable.lock_icon_8, R.drawable.lock_icon_9, R.drawable.lock_icon_10};
      lockIcons = ids;
   }
}
