package th.co.torlatro.gratia

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The backend starts with each test instance, before the activity, so RETROFIT_URL already
     * points at it when the app makes requests. stop releases it after each test.
     */
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun opensOnGratiaAndSwitchesToKuhlmann() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val gratia = activity.findViewById<RecyclerView>(R.id.gratiaMainRecycler)
        // Rows arrive asynchronously, so the looper runs until the first row exists.
        idleUntil { gratia.childCount > 0 }
        assertEquals(0, pager.currentItem)
        assertEquals(listOf("Ceramic Floor Tile", "42"), texts(gratia.getChildAt(0)))
        assertTrue(activity.findViewById<View>(R.id.btnGratia).isSelected)

        // Page 1 is reached by clicking its control, which sets the pager's current item.
        activity.findViewById<View>(R.id.btnKuhlmann).performClick()
        val kuhlmann = activity.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { kuhlmann.childCount > 0 }
        assertEquals(1, pager.currentItem)
        assertEquals(listOf("Cutting Tools"), texts(kuhlmann.getChildAt(0)))
        assertTrue(activity.findViewById<View>(R.id.btnKuhlmann).isSelected)
        assertFalse(activity.findViewById<View>(R.id.btnGratia).isSelected)
    }
}
