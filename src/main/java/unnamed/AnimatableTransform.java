/*
 * Turns a layer's optional anchor, position, scale, rotation, skew and skew-angle animations into
 * one transform matrix, and carries its opacity animations. The constructor creates an animation
 * for each property the model supplies and leaves the rest null. addAnimations registers them with
 * a layer, while addListener and setProgress forward to each non-null one. getMatrix and
 * getMatrixForProgress read the current values into one reused Matrix. applyValueCallback lets a
 * caller drive a property from a value callback, building a fixed-value animation when none
 * existed.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

/**
 * Holds the transform animations of a layer and builds its matrix from them.
 */
public class AnimatableTransform {
  /**
   * Both getMatrix and getMatrixForProgress reset and return this same object, so each call
   * overwrites the matrix the previous call returned; copy it to keep it.
   */
  private final Matrix matrix = new Matrix();
  /**
   * These three matrices and the scratch array exist only when the model has a skew. getMatrix
   * uses them only inside its skew branch, and applyValueCallback never creates a skew where none
   * existed, so they are never read while null.
   */
  private final Matrix rotationMatrix;
  private final Matrix skewMatrix;
  private final Matrix skewRotationMatrix;
  private final float[] matrixValues;

  private BaseKeyframeAnimation<PointF, PointF> anchorPoint;
  private BaseKeyframeAnimation<?, PointF> position;
  private BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
  private BaseKeyframeAnimation<Float, Float> rotation;
  private BaseKeyframeAnimation<Integer, Integer> opacity;
  private KeyframeList skew;
  private KeyframeList skewAngle;
  private BaseKeyframeAnimation<?, Float> startOpacity;
  private BaseKeyframeAnimation<?, Float> endOpacity;

  public AnimatableTransform(AnimatableValues model) {
    anchorPoint = model.getAnchorPoint() == null ? null : model.getAnchorPoint().createAnimation();
    position = model.getPosition() == null ? null : model.getPosition().createAnimation();
    scale = model.getScale() == null ? null : model.getScale().createAnimation();
    rotation = model.getRotation() == null ? null : model.getRotation().createAnimation();
    // Skew and skew angle are held as KeyframeList so that getMatrix can read them with
    // getFloatValue.
    skew = model.getSkew() == null ? null : (KeyframeList) model.getSkew().createAnimation();

    if (skew != null) {
      rotationMatrix = new Matrix();
      skewMatrix = new Matrix();
      skewRotationMatrix = new Matrix();
      this.matrixValues = new float[9];
    } else {
      rotationMatrix = null;
      skewMatrix = null;
      skewRotationMatrix = null;
      this.matrixValues = null;
    }
    skewAngle = model.getSkewAngle() == null ? null : (KeyframeList) model.getSkewAngle().createAnimation();

    // When the model has no opacity, opacity keeps the field default of null.
    if (model.getOpacity() != null) {
      opacity = model.getOpacity().createAnimation();
    }
    if (model.getStartOpacity() != null) {
      startOpacity = model.getStartOpacity().createAnimation();
    } else {
      startOpacity = null;
    }
    if (model.getEndOpacity() != null) {
      endOpacity = model.getEndOpacity().createAnimation();
    } else {
      endOpacity = null;
    }
  }

  /**
   * Clears all nine entries, so each matrix that getMatrix builds starts from zeros and keeps
   * nothing from the one before.
   */
  private void resetMatrixValues() {
    for(int i = 0; i < 9; i++) {
      this.matrixValues[i] = 0.0f;
    }
  }

  /**
   * Adds all the animations to the layer.
   */
  public void addAnimations(BaseLayer layer) {
    // Every field is passed, even a null one.
    layer.addAnimation(opacity);
    layer.addAnimation(startOpacity);
    layer.addAnimation(endOpacity);
    layer.addAnimation(anchorPoint);
    layer.addAnimation(position);
    layer.addAnimation(scale);
    layer.addAnimation(rotation);
    layer.addAnimation(skew);
    layer.addAnimation(skewAngle);
  }

  /**
   * Adds listeners for all animatable properties.
   */
  public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
    if (opacity != null) {
      opacity.addUpdateListener(listener);
    }
    if (startOpacity != null) {
      startOpacity.addUpdateListener(listener);
    }
    if (endOpacity != null) {
      endOpacity.addUpdateListener(listener);
    }

    if (anchorPoint != null) {
      anchorPoint.addUpdateListener(listener);
    }
    if (position != null) {
      position.addUpdateListener(listener);
    }
    if (scale != null) {
      scale.addUpdateListener(listener);
    }
    if (rotation != null) {
      rotation.addUpdateListener(listener);
    }
    if (skew != null) {
      skew.addUpdateListener(listener);
    }
    if (skewAngle != null) {
      skewAngle.addUpdateListener(listener);
    }
  }

  /**
   * Rebuilds the shared matrix from the current values and returns it.
   */
  public Matrix getMatrix() {
    // Each step pre-multiplies, so a point is transformed in reverse order: anchor offset first,
    // then scale, skew, rotation and finally position. Example: anchor (10,0), scale 2 and
    // position (100,0) send the point (10,0) to (0,0), then to (0,0), then to (100,0).
    matrix.reset();
    if (position != null) {
      PointF position = this.position.getValue();
      // A zero translation, a zero rotation or a unit scale is skipped, since applying it would
      // not change the matrix.
      if (position.x != 0 || position.y != 0) {
        matrix.preTranslate(position.x, position.y);
      }
    }
    if (rotation != null) {
      float rotation;
      // A rotation created by applyValueCallback is an AnimatableValue and is read with getValue;
      // a keyframed rotation is read with KeyframeList.getFloatValue.
      if (this.rotation instanceof AnimatableValue) {
        rotation = this.rotation.getValue();
      } else {
        rotation = ((KeyframeList) this.rotation).getFloatValue();
      }
      if (rotation != 0f) {
        matrix.preRotate(rotation);
      }
    }
    if (skew != null) {
      // Cosine and sine of (90 minus the skew angle) in degrees. Example: a skew angle of 30 gives
      // cos 60° = 0.5 and sin 60° ≈ 0.866. With no skew angle, the defaults 0 and 1 match an angle
      // of 0, because cos 90° = 0 and sin 90° = 1.
      float skewAngleX = this.skewAngle == null ? 0 : (float)
          Math.cos(Math.toRadians(-this.skewAngle.getFloatValue() + 90));
      float skewAngleY = this.skewAngle == null ? 1 : (float)
          Math.sin(Math.toRadians(-this.skewAngle.getFloatValue() + 90));
      // Turns the skew in degrees into a shear factor; 45 degrees gives 1.
      float skewX = (float) Math.tan(Math.toRadians(skew.getFloatValue()));

      resetMatrixValues();
      // rotationMatrix holds [c, s; -s, c] and skewRotationMatrix below holds [c, -s; s, c], with
      // c and s the two values above. Because c² + s² = 1, each is the inverse of the other.
      matrixValues[Matrix.MSCALE_X] = skewAngleX;
      matrixValues[Matrix.MSKEW_X] = skewAngleY;
      matrixValues[Matrix.MSKEW_Y] = -skewAngleY;
      matrixValues[Matrix.MSCALE_Y] = skewAngleX;
      matrixValues[Matrix.MPERSP_2] = 1f;
      rotationMatrix.setValues(matrixValues);

      resetMatrixValues();
      matrixValues[Matrix.MSCALE_X] = 1f;
      // The shear adds skewX times x to y.
      matrixValues[Matrix.MSKEW_Y] = skewX;
      matrixValues[Matrix.MSCALE_Y] = 1f;
      matrixValues[Matrix.MPERSP_2] = 1f;
      skewMatrix.setValues(matrixValues);

      resetMatrixValues();
      matrixValues[Matrix.MSCALE_X] = skewAngleX;
      matrixValues[Matrix.MSKEW_Y] = skewAngleY;
      matrixValues[Matrix.MSKEW_X] = -skewAngleY;
      matrixValues[Matrix.MSCALE_Y] = skewAngleX;
      matrixValues[Matrix.MPERSP_2] = 1f;
      skewRotationMatrix.setValues(matrixValues);

      // The product is skewRotationMatrix × skewMatrix × rotationMatrix: rotate by the angle,
      // shear, then rotate back. The shear therefore runs along the axis set by the skew angle
      // rather than a fixed axis.
      skewMatrix.preConcat(rotationMatrix);
      skewRotationMatrix.preConcat(skewMatrix);
      matrix.preConcat(skewRotationMatrix);
    }
    if (scale != null) {
      ScaleXY scale = this.scale.getValue();
      if (scale.getScaleX() != 1f || scale.getScaleY() != 1f) {
        matrix.preScale(scale.getScaleX(), scale.getScaleY());
      }
    }
    if (anchorPoint != null) {
      PointF anchorPoint = this.anchorPoint.getValue();
      if (anchorPoint.x != 0 || anchorPoint.y != 0) {
        // The anchor is subtracted so it sits at the origin before scale, skew and rotation, which
        // then pivot on it; position is applied afterwards.
        matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
      }
    }

    return matrix;
  }

  /**
   * Blends from the identity towards the current transform. Translation grows linearly with
   * progress. Scale is raised to the power of progress, so scale 4 at progress 0.5 gives 2.
   * Rotation grows linearly and turns about the anchor point, or about the origin when there is no
   * anchor. Skew is not applied, and progress outside 0..1 extrapolates.
   */
  public Matrix getMatrixForProgress(float progress) {
    PointF position =
        this.position == null ? null : this.position.getValue();
    ScaleXY scale = this.scale == null ? null : this.scale.getValue();
    matrix.reset();
    if (position != null) {
      matrix.preTranslate(progress * position.x,
          progress * position.y);
    }
    if (scale != null) {
      double magnitude = Math.pow(scale.getScaleX(), progress);
      double magnitude2 = Math.pow(scale.getScaleY(), progress);
      matrix.preScale((float) magnitude, (float) magnitude2);
    }
    if (rotation != null) {
      float rotation = this.rotation.getValue();
      PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
      matrix.preRotate(rotation * progress,
          anchorPoint == null ? 0 : anchorPoint.x, anchorPoint == null ? 0 : anchorPoint.y);
    }
    return matrix;
  }

  public BaseKeyframeAnimation<?, Integer> getOpacity() {
    return opacity;
  }

  public BaseKeyframeAnimation<?, Float> getStartOpacity() {
    return startOpacity;
  }

  public BaseKeyframeAnimation<?, Float> getEndOpacity() {
    return endOpacity;
  }

  /**
   * The same progress goes to every non-null animation, so all properties stay in step.
   */
  public void setProgress(float progress) {
    if (opacity != null) {
      opacity.setProgress(progress);
    }
    if (startOpacity != null) {
      startOpacity.setProgress(progress);
    }
    if (endOpacity != null) {
      endOpacity.setProgress(progress);
    }
    if (anchorPoint != null) {
      anchorPoint.setProgress(progress);
    }
    if (position != null) {
      position.setProgress(progress);
    }
    if (scale != null) {
      scale.setProgress(progress);
    }
    if (rotation != null) {
      rotation.setProgress(progress);
    }
    if (skew != null) {
      skew.setProgress(progress);
    }
    if (skewAngle != null) {
      skewAngle.setProgress(progress);
    }
  }

  /**
   * Returns true when the property is handled here. For anchor, position, scale, rotation and
   * opacity, a missing animation is replaced by a callback-driven AnimatableValue with a default
   * of PointF(), ScaleXY(), 0 or 100. Start opacity, end opacity, skew and skew angle match only
   * when their animation already exists; otherwise the result is false. Properties are compared
   * with ==, so the caller must pass the same constant object.
   */
  public <T> boolean applyValueCallback(T property, ValueCallback<T> callback) {
    if (property == com.airbnb.lottie.J.e) {
      if (anchorPoint == null) {
        anchorPoint = new AnimatableValue(callback, new PointF());
      } else {
        anchorPoint.setValueCallback((ValueCallback<PointF>) callback);
      }
    } else if (property == com.airbnb.lottie.J.f) {
      if (position == null) {
        // Create a placeholder object since there was no existing animation previously. This
        // offers values a place to set themselves.
        position = new AnimatableValue(callback, new PointF());
      } else {
        position.setValueCallback((ValueCallback<PointF>) callback);
      }
    } else if (property == com.airbnb.lottie.J.k) {
      if (scale == null) {
        scale = new AnimatableValue(callback, new ScaleXY());
      } else {
        scale.setValueCallback((ValueCallback<ScaleXY>) callback);
      }
    } else if (property == com.airbnb.lottie.J.l) {
      if (rotation == null) {
        rotation = new AnimatableValue(callback, 0f);
      } else {
        rotation.setValueCallback((ValueCallback<Float>) callback);
      }
    } else if (property == com.airbnb.lottie.J.c) {
      if (opacity == null) {
        opacity = new AnimatableValue(callback, 100);
      } else {
        opacity.setValueCallback((ValueCallback<Integer>) callback);
      }
    } else if (property == com.airbnb.lottie.J.y && startOpacity != null) {
      if (startOpacity == null) {
        startOpacity = new AnimatableValue(callback, 100);
      } else {
        startOpacity.setValueCallback((ValueCallback<Float>) callback);
      }
    } else if (property == com.airbnb.lottie.J.z && endOpacity != null) {
      if (endOpacity == null) {
        endOpacity = new AnimatableValue(callback, 100);
      } else {
        endOpacity.setValueCallback((ValueCallback<Float>) callback);
      }
    } else if (property == com.airbnb.lottie.J.m && skew != null) {
      if (skew == null) {
        skew = new KeyframeList(Collections.singletonList(
            new Keyframe<Float>(0f)));
      }
      skew.setValueCallback((ValueCallback<Float>) callback);
    } else if (property == com.airbnb.lottie.J.n && skewAngle != null) {
      if (skewAngle == null) {
        skewAngle = new KeyframeList(Collections.singletonList(
            new Keyframe<Float>(0f)));
      }
      skewAngle.setValueCallback((ValueCallback<Float>) callback);
    } else {
      return false;
    }

    return true;
  }
}
