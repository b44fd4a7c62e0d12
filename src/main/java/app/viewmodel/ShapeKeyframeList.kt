package app.viewmodel

import android.graphics.Path
import android.graphics.PointF
import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation
import com.airbnb.lottie.model.animatable.AnimatableValue
import com.airbnb.lottie.utils.Utils
import com.airbnb.lottie.value.Keyframe

/**
 * Holds a list of keyframes or of trim path contents.
 */
class ShapeKeyframeList : AnimatableValue<PointF, PointF> {

  var shapes: List<Any?>

  constructor(shapes: ArrayList<Any?>) {
    this.shapes = shapes
  }

  constructor(kind: Int) {
    // every kind starts out with an empty list
    if (kind != 1) {
      if (kind != 3) {
        shapes = ArrayList()
      } else {
        shapes = ArrayList()
      }
    } else {
      shapes = ArrayList()
    }
  }

  /**
   * True only when the list holds exactly one element and that element is static.
   */
  override fun isStatic(): Boolean {
    return shapes.size == 1 && (shapes[0] as Keyframe<*>).isStatic
  }

  @Suppress("UNCHECKED_CAST")
  override fun getKeyframes(): List<Keyframe<PointF>> {
    return shapes as List<Keyframe<PointF>>
  }

  /**
   * The list must be non-empty and hold Keyframe elements, since shapes[0] is read and cast
   * unchecked.
   */
  override fun createAnimation(): BaseKeyframeAnimation<PointF, PointF> {
    return if ((shapes[0] as Keyframe<*>).isStatic) {
      PointKeyframeAnimation(keyframes)
    } else {
      PathKeyframeAnimation(keyframes)
    }
  }

  fun addToPath(path: Path) {
    // Walks from the last entry to the first, skipping null entries and hidden entries.
    for (i in shapes.indices.reversed()) {
      val shapePath = shapes[i] as TrimPathContent?
      if (shapePath != null && !shapePath.isHidden) {
        Utils.applyTrimPathIfNeeded(path, shapePath.start.value / 100,
          shapePath.end.value / 100,
          shapePath.offset.value / 360)
      }
    }
  }

}
