package app.viewmodel

import android.graphics.Path
import n1.r_2
import o1.h_2
import r1.g_2

/**
 * Holds a list of keyframes or of trim path contents.
 */
class ShapeKeyframeList : g_2 {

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
   * True only when the list holds exactly one element and that element's c() is true.
   */
  override fun c(): Boolean {
    return shapes.size == 1 && (shapes[0] as y1.a_2<*>).c()
  }

  override fun b(): List<Any?> {
    return shapes
  }

  /**
   * The list must be non-empty and hold y1.a_2 elements, since shapes[0] is read and cast
   * unchecked.
   */
  override fun a(): o1.a_2<*, *> {
    return if ((shapes[0] as y1.a_2<*>).c()) {
      o1.d_2(shapes, 1)
    } else {
      h_2(shapes)
    }
  }

  fun addToPath(path: Path) {
    // Walks from the last entry to the first, skipping null entries and entries whose a flag is
    // set.
    for (i in shapes.indices.reversed()) {
      val shapePath = shapes[i] as r_2?
      val pathState = x1.g_2.a
      if (shapePath != null && !shapePath.a) {
        x1.g_2.a(path, shapePath.d.l() / 100,
          shapePath.e.l() / 100,
          shapePath.f.l() / 360)
      }
    }
  }

}
