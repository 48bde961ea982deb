package com.caldano.materiallockscreen.util;

public class Wallpapers {
   /**
    * Resource ids, chosen by their position in this array.
    */
   public static final int[] lockIcons;

   static {
      int[] ids = new int[]{2130837620, 2130837610, 2130837611, 2130837613, 2130837614, 2130837615, 2130837616, 2130837617, 2130837618, 2130837619, 2130837612};
      lockIcons = ids;
   }
}
