package app.booking.model

import android.animation.ValueAnimator

/**
 * to store animators
 */
data class PulseAnimatorData(
	val circle: Any? = null,
	val radiusAnimator: ValueAnimator? = null,
	val colorAnimator: ValueAnimator? = null
)
