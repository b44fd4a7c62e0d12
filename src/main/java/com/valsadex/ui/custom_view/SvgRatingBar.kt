/*
 * Rating bar that rebuilds its progress drawable so vector or bitmap star images tile across the
 * bar. convertDrawable walks the drawable tree once during construction: it rasterizes vectors,
 * turns each bitmap into a round-rect ShapeDrawable painted by a repeating shader, and clips the
 * progress layers. The first bitmap it meets is kept, so onMeasure can size the width to one tile
 * per star.
 */
package com.valsadex.ui.custom_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.graphics.drawable.DrawableWrapper
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

class SvgRatingBar(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs, androidx.appcompat.R.attr.ratingBarStyle) {

    private var bitmap: Bitmap? = null
    /**
     * The eight radii are an x and y pair for each of the four corners. The field is declared
     * above init because property initializers run in order, and convertDrawable reads it during
     * construction.
     */
    private val roundRectShape: RoundRectShape = RoundRectShape(floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f), null, null)

    init {
        val tempDrawable = convertDrawable(progressDrawable, false)
        // The cast assumes the style's progress drawable is a LayerDrawable, since only that
        // branch of convertDrawable builds a new LayerDrawable; wrappers come back as themselves.
        progressDrawable = tempDrawable as LayerDrawable
    }

    private fun convertDrawable(drawable: Drawable, isProgress: Boolean): Drawable {
        var newDrawable = drawable
        if (drawable is DrawableWrapper) {
            val drawable1: DrawableWrapper = drawable
            val d1 = drawable1.wrappedDrawable
            if (d1 != null) {
                val d2 = convertDrawable(d1, isProgress)
                if (drawable1.wrappedDrawable != null) {
                    // The old child's callback is cleared before the swap so it no longer
                    // invalidates this wrapper; the new child gets the wrapper as its callback so
                    // its redraws propagate.
                    drawable1.wrappedDrawable!!.callback = null
                }
                drawable1.wrappedDrawable = d2
                d2.callback = drawable1
            }
        } else if (drawable is LayerDrawable) {
            val layerDrawable = drawable
            val count = layerDrawable.numberOfLayers
            val drawables = arrayOfNulls<Drawable>(count)
            for (index in 0 until count) {
                val id = layerDrawable.getId(index)
                val subDrawable = layerDrawable.getDrawable(index)
                // Only layers with the progress or secondaryProgress id are flagged, so the
                // background track stays unclipped and shows every star.
                drawables[index] = convertDrawable(
                    subDrawable,
                    id == android.R.id.progress || id == android.R.id.secondaryProgress
                )
            }
            val converted = LayerDrawable(drawables)
            for (i in 0 until count) {
                // Ids are copied so RatingBar can still find its progress layers in the rebuilt
                // drawable.
                converted.setId(i, layerDrawable.getId(i))
            }
            newDrawable = converted
        } else if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            val tileBitmap = bitmapDrawable.bitmap
            if (bitmap == null) {
                bitmap = tileBitmap
            }
            // REPEAT on x repeats the single star image along the bar's width; CLAMP on y extends
            // the edge pixels instead of repeating rows.
            val bitmapShader = BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            val newShapeDrawable = ShapeDrawable(roundRectShape)
            newShapeDrawable.paint.shader = bitmapShader
            newShapeDrawable.paint.colorFilter = bitmapDrawable.paint.colorFilter
            newDrawable = if (isProgress) {
                // The clip reveals the tile from the start edge in proportion to the level
                // RatingBar sets, so a partial rating shows part of a star.
                ClipDrawable(newShapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
            } else {
                newShapeDrawable
            }
        } else if (drawable is VectorDrawable) {
            newDrawable = convertDrawable(drawable.toBitmapDrawable(), isProgress)
        } else if (drawable is VectorDrawableCompat) {
            newDrawable = convertDrawable(drawable.toBitmapDrawable(), isProgress)
        }
        return newDrawable
    }

    private fun Drawable.toBitmapDrawable(): BitmapDrawable {
        // The drawable is rasterized at its intrinsic size, so it needs a positive intrinsic width
        // and height for createBitmap to accept them.
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (bitmap != null) {
            setMeasuredDimension(
                resolveSizeAndState(bitmap!!.width * numStars, widthMeasureSpec, 0),
                measuredHeight
            )
        }
    }
}
