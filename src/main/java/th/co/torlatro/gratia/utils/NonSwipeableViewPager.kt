package th.co.torlatro.gratia.utils

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * Pages can still be changed in code through setCurrentItem.
 */
class NonSwipeableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    // When false, touch events are neither handled nor intercepted, so paging by swipe is disabled
    var isSwipeable = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeable) {
            super.onTouchEvent(event)
        } else false

    }

    /**
     * Not intercepting lets child views on the page still receive taps while swiping is off.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeable) {
            super.onInterceptTouchEvent(event)
        } else false

    }

}
