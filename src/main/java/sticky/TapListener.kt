package sticky

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Gesture listener of the sticky header's touch handling: it claims the press and the single tap
 * that land on the drawn header, whose own onTouchEvent then performs the click.
 */
class TapListener : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean = true
}
