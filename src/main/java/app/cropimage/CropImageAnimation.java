/*
 * Animates a crop screen from a recorded start state to an end state by blending three things
 * frame by frame: the overlay's crop window rectangle, the overlay's eight bounds values, and the
 * image view's nine matrix values. Each uses a straight linear blend, eased by an
 * accelerate-decelerate curve over 300 ms. Callers record the start with setStartState, which also
 * rewinds the animation, then the end with setEndState, then start the animation. Each frame,
 * applyTransformation writes the blended values into the temp buffers and pushes them into both
 * views. When the animation ends it detaches itself from the image view.
 */
package app.cropimage;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.canhub.cropper.CropOverlayView;

public final class CropImageAnimation extends Animation implements Animation.AnimationListener {
  public final ImageView imageView;
  public final CropOverlayView cropOverlayView;
  /**
   * Eight values copied from the caller's bounds points; the same layout is blended and handed to
   * the overlay's setBounds.
   */
  public final float[] startPoints = new float[8];
  public final float[] endPoints = new float[8];
  public final RectF startRect = new RectF();
  public final RectF endRect = new RectF();
  /**
   * Nine values in the layout Matrix.getValues fills and Matrix.setValues reads.
   */
  public final float[] startMatrix = new float[9];
  public final float[] endMatrix = new float[9];
  public final RectF tempRect = new RectF();
  public final float[] tempPoints = new float[8];
  public final float[] tempMatrix = new float[9];
  public CropImageAnimation(ImageView imageView, CropOverlayView cropOverlayView) {
    this.imageView = imageView;
    this.cropOverlayView = cropOverlayView;
    setDuration(300);
    // The frame values are written straight into the views, so they persist; fill-after also keeps
    // the final transformation applied.
    setFillAfter(true);
    setInterpolator(new AccelerateDecelerateInterpolator());
    // The listener is this object, so onAnimationEnd can detach the animation itself.
    setAnimationListener(this);
  }
  /**
   * Set the animation target bounds.
   *
   * @param boundsPoints the target bounds points from current bound points
   * @param viewMatrix the target bitmap matrix for the image view
   */
  public void setEndState(float[] boundsPoints, Matrix viewMatrix) {
    // Copies the first eight values, so later changes to the caller's array do not affect the
    // animation; a shorter array throws.
    System.arraycopy(boundsPoints, 0, endPoints, 0, 8);
    // The end rectangle is read from the overlay at call time, so the overlay must already show
    // its end crop window.
    endRect.set(cropOverlayView.getCropWindowRect());
    viewMatrix.getValues(endMatrix);
  }
  /**
   * Set the animation start bounds.
   *
   * @param boundsPoints the start bounds points from current bound points
   * @param viewMatrix the start bitmap matrix for the image view
   */
  public void setStartState(float[] boundsPoints, Matrix viewMatrix) {
    // Rewinds the animation so one instance can be started again for each new start and end pair.
    reset();
    System.arraycopy(boundsPoints, 0, startPoints, 0, 8);
    startRect.set(cropOverlayView.getCropWindowRect());
    viewMatrix.getValues(startMatrix);
  }
  @Override
  public void applyTransformation(float interpolatedTime, Transformation transformation) {
    // Linear blend per edge, for example start left 10, end 30 and interpolated time 0.5 give 20.
    tempRect.left = (startRect.left + (endRect.left - startRect.left) * interpolatedTime);
    tempRect.top = (startRect.top + (endRect.top - startRect.top) * interpolatedTime);
    tempRect.right = (startRect.right + (endRect.right - startRect.right) * interpolatedTime);
    tempRect.bottom =
      (startRect.bottom + (endRect.bottom - startRect.bottom) * interpolatedTime);
    cropOverlayView.setCropWindowRect(tempRect);
    for (int i = 0; i < tempPoints.length; i++) {
      tempPoints[i] = startPoints[i] + (endPoints[i] - startPoints[i]) * interpolatedTime;
    }
    cropOverlayView.setBounds(tempPoints, imageView.getWidth(), imageView.getHeight());
    for (int i = 0; i < tempMatrix.length; i++) {
      tempMatrix[i] =
        startMatrix[i] + (endMatrix[i] - startMatrix[i]) * interpolatedTime;
    }
    // The view's own matrix object is overwritten and set back, then both views redraw with the
    // new frame.
    Matrix m = imageView.getImageMatrix();
    m.setValues(tempMatrix);
    imageView.setImageMatrix(m);
    imageView.invalidate();
    cropOverlayView.invalidate();
  }
  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Because each frame wrote its values directly into the views, the last frame's state stays
    // after the animation is cleared.
    imageView.clearAnimation();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
