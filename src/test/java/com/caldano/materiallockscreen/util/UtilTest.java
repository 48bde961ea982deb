/*
 * Checks two helpers: ApiCompat's dp-to-pixel scaling and API level check, and the
 * Wallpapers.lockIcons table, whose entry i must name a drawable called lock_icon_i.
 */
package com.caldano.materiallockscreen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
   @Test
   @Config(qualifiers = "hdpi")
   public void helpersScaleDpAndKnowJellyBean() {
      // hdpi has a density of 1.5, so 10 dp gives 15 px.
      assertEquals(15, ApiCompat.dpToPx(10, RuntimeEnvironment.getApplication().getResources()));
      assertTrue(ApiCompat.isJellyBean());
   }

   @Test
   public void lockIconsResolveToDrawablesOfTheirOwn() {
      Resources resources = RuntimeEnvironment.getApplication().getResources();
      // The table must list exactly 11 icons in order, since entry 3, for example, must be
      // lock_icon_3.
      assertEquals(11, Wallpapers.lockIcons.length);
      for(int i = 0; i < Wallpapers.lockIcons.length; i++) {
         assertNotNull(resources.getDrawable(Wallpapers.lockIcons[i], null));
         assertEquals("lock_icon_" + i, resources.getResourceEntryName(Wallpapers.lockIcons[i]));
      }
   }
}
