/*
 * Tests Flip3dAnimation against real Robolectric views. attachTo hands back the view's current
 * Flip3dAnimation until another animation replaces it. Setting a translation repaints the parent
 * once, over the union of the old and new bounds. Setting the same value again repaints nothing.
 * applyTransformation then writes the translation into the transformation matrix.
 */
package com.raltaria.view.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Flip3dAnimationTest {
   private final Context context = RuntimeEnvironment.getApplication();

   @Test
   public void attachToReusesInstanceUntilReplaced() {
      View view = new View(this.context);
      Flip3dAnimation animation = Flip3dAnimation.attachTo(view);
      // While this animation is still set on the view, attachTo finds it and returns it instead of
      // creating a new one.
      assertSame(animation, Flip3dAnimation.attachTo(view));
      view.setAnimation(new AlphaAnimation(0, 1));
      // Once another animation is set on the view, attachTo has to build a new instance.
      assertNotSame(animation, Flip3dAnimation.attachTo(view));
   }

   @Test
   public void translationMovesViewAndRepaintsUnionOnce() {
      final List<Rect> dirty = new ArrayList<Rect>();
      // Overriding the rectangle form of invalidate records each area the parent is asked to
      // repaint.
      FrameLayout parent = new FrameLayout(this.context) {
         @Override
         public void invalidate(int left, int top, int right, int bottom) {
            dirty.add(new Rect(left, top, right, bottom));
         }
      };
      View view = new View(this.context);
      parent.addView(view);
      view.layout(10, 10, 110, 60);
      Flip3dAnimation animation = Flip3dAnimation.attachTo(view);
      // Attaching may already invalidate, so earlier records are dropped to count only the
      // translation's repaints.
      dirty.clear();
      animation.setTranslationY(20);
      animation.setTranslationY(20);
      // The view spans (10,10)-(110,60); moved 20 down it spans (10,30)-(110,80), and their union
      // is (10,10)-(110,80). A single entry shows that the repeated value caused no second
      // repaint.
      assertEquals(Arrays.asList(new Rect(10, 10, 110, 80)), dirty);
      Transformation transformation = new Transformation();
      // Even at interpolated time 0 the matrix carries the full translation, so the translation is
      // not scaled by time.
      animation.applyTransformation(0, transformation);
      float[] values = new float[9];
      transformation.getMatrix().getValues(values);
      assertEquals(0, values[Matrix.MTRANS_X], 0);
      assertEquals(20, values[Matrix.MTRANS_Y], 0);
   }
}
