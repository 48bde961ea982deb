/*
 * Emulates view transform properties with an Animation. A zero-length animation with fill-after is
 * attached to a view, and it keeps re-applying a stored alpha and a matrix built from pivot,
 * rotation, scale and translation. attachTo hands out one instance per view, cached in a weak map
 * and held through a weak reference, so neither keeps the view alive. A setter records the old
 * transformed bounds, changes the value, then invalidates the parent over the union of old and new
 * bounds. applyTransformation rebuilds the matrix from the same fields on each frame.
 */
package com.raltaria.view.compat;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class Flip3dAnimation extends Animation {

   // True before API 11
   public static final boolean legacySdk = Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.HONEYCOMB;

   private final WeakReference viewRef;
   private final Camera camera;
   private float pivotX;
   private float pivotY;
   private float rotationX;
   private float rotationY;
   private float rotationZ;
   private float translationX;
   private float translationY;
   private float alpha;
   private float scaleX;
   private float scaleY;
   /**
    * When false, the pivot is the view's centre; pivotX and pivotY are read only when it is true.
    */
   private boolean hasPivot;
   private final RectF bounds;
   private final RectF dirtyBounds;
   private final Matrix matrix;

   /**
    * Keys are views held weakly, so an entry goes away once its view is collected.
    */
   private static final WeakHashMap instances = new WeakHashMap();

   private Flip3dAnimation(View view) {
      this.camera = new Camera();
      this.alpha = 1.0F;
      this.scaleX = 1.0F;
      this.scaleY = 1.0F;
      this.bounds = new RectF();
      this.dirtyBounds = new RectF();
      this.matrix = new Matrix();
      // Zero duration ends the animation at once, and fill-after keeps its last transformation
      // applied, so the stored transform persists on the view.
      this.setDuration(0L);
      this.setFillAfter(true);
      view.setAnimation(this);
      this.viewRef = new WeakReference(view);
   }

   // Reuses the instance cached for the view while it is still the view's current animation
   public static Flip3dAnimation attachTo(View view) {
      Flip3dAnimation animation = (Flip3dAnimation)instances.get(view);
      // A cached instance is replaced when the view now carries a different animation or none,
      // since only the attached animation is applied when drawing.
      if(animation == null || animation != view.getAnimation()) {
         animation = new Flip3dAnimation(view);
         instances.put(view, animation);
      }

      return animation;
   }

   /**
    * Stores the current transformed bounds before a property changes, so invalidateBounds can
    * include the area the view covered before.
    */
   private void updateBounds() {
      View view = (View)this.viewRef.get();
      if(view != null) {
         this.computeBounds(this.bounds, view);
      }

   }

   private void computeMatrix(Matrix target, View view) {
      float width = (float)view.getWidth();
      float height = (float)view.getHeight();
      float px;
      if(this.hasPivot) {
         px = this.pivotX;
      } else {
         px = width / 2.0F;
      }

      float py;
      float rotX;
      if(this.hasPivot) {
         py = this.pivotY;
      } else {
         py = height / 2.0F;
      }

      rotX = this.rotationX;
      float rotY = this.rotationY;
      float rotZ = this.rotationZ;
      applyRotation: {
         if(rotX == 0.0F && rotY == 0.0F && rotZ == 0.0F) {
            break applyRotation;
         }

         // Saving and restoring the camera keeps rotations from accumulating across calls. The
         // pre- and post-translation move the pivot to the origin for the rotation and back, so
         // the view turns about (px, py).
         Camera cam = this.camera;
         cam.save();
         cam.rotateX(rotX);
         cam.rotateY(rotY);
         cam.rotateZ(-rotZ);
         cam.getMatrix(target);
         cam.restore();
         target.preTranslate(-px, -py);
         target.postTranslate(px, py);
      }

      float appliedScaleX = this.scaleX;
      float appliedScaleY = this.scaleY;
      float ratioX;
      float offsetX;
      // Scaling about the origin moves the pivot, and the shift (width*scaleX - width) *
      // (px/width), equal to px*(scaleX-1), puts it back. With width 100, px 50 and scaleX 2, the
      // pivot maps to 100, and the shift of 50 returns it to 50. The vertical step works the same
      // way.
      if(appliedScaleX != 1.0F || appliedScaleY != 1.0F) {
         target.postScale(appliedScaleX, appliedScaleY);
         ratioX = px / width;
         offsetX = (width * appliedScaleX - width) * ratioX;
         target.postTranslate(-offsetX, -((appliedScaleY * height - height) * (py / height)));
      }

      // Translation is applied last, so rotation and scale do not affect it.
      float tx = this.translationX;
      float ty = this.translationY;
      target.postTranslate(tx, ty);
   }

   /**
    * Maps the view's local rectangle through the matrix and shifts it by the view's position,
    * giving its drawn area in parent coordinates. The matrix is reset first so earlier results do
    * not carry over.
    */
   private void computeBounds(RectF rect, View view) {
      rect.set(0.0F, 0.0F, (float)view.getWidth(), (float)view.getHeight());
      Matrix m = this.matrix;
      m.reset();
      this.computeMatrix(m, view);
      m.mapRect(rect);
      float left = (float)view.getLeft();
      float top = (float)view.getTop();
      rect.offset(left, top);
      float swap;
      // Edges are swapped where they end up inverted, keeping left <= right and top <= bottom for
      // the later union and invalidate.
      if(rect.right < rect.left) {
         swap = rect.right;
         rect.right = rect.left;
         rect.left = swap;
      }

      if(rect.bottom < rect.top) {
         swap = rect.top;
         rect.top = rect.bottom;
         rect.bottom = swap;
      }

   }

   private void invalidateBounds() {
      View view = (View)this.viewRef.get();
      if(view != null) {
         ViewParent parent = view.getParent();
         if(parent != null) {
            RectF dirty = this.dirtyBounds;
            this.computeBounds(dirty, view);
            dirty.union(this.bounds);
            ViewParent currentParent = view.getParent();
            // Floor and ceil round outward so the integer rectangle covers every pixel the float
            // bounds partly touch.
            int left = (int)Math.floor((double)dirty.left);
            int top = (int)Math.floor((double)dirty.top);
            int right = (int)Math.ceil((double)dirty.right);
            int bottom = (int)Math.ceil((double)dirty.bottom);
            ((View)currentParent).invalidate(left, top, right, bottom);
         }
      }

   }

   public void setTranslationY(float value) {
      // An equal value returns early, skipping both bound computations and the invalidate.
      if(this.translationY != value) {
         this.updateBounds();
         this.translationY = value;
         this.invalidateBounds();
      }

   }

   /**
    * Runs on each draw. interpolatedTime is not used, because the transform comes only from the
    * stored fields.
    */
   @Override
   protected void applyTransformation(float interpolatedTime, Transformation transformation) {
      View view = (View)this.viewRef.get();
      if(view != null) {
         transformation.setAlpha(this.alpha);
         Matrix target = transformation.getMatrix();
         this.computeMatrix(target, view);
      }

   }
}
