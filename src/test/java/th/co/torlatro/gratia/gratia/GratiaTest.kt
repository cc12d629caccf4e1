package th.co.torlatro.gratia.gratia

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import th.co.torlatro.gratia.MainActivity
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.gratia.adapter.GratiaMainAdapter
import th.co.torlatro.gratia.gratia.model.GratiaItemDetailModel
import th.co.torlatro.gratia.gratia.model.GratiaPagerModel
import th.co.torlatro.gratia.gratia.model.GratiaProduct
import th.co.torlatro.gratia.holdRequests
import th.co.torlatro.gratia.idleUntil
import th.co.torlatro.gratia.manager.HttpManager
import th.co.torlatro.gratia.refresh
import th.co.torlatro.gratia.scrolled
import th.co.torlatro.gratia.startBackend
import th.co.torlatro.gratia.texts

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GratiaTest {
    private val backend = startBackend()
    /**
     * Built through the app's own HttpManager, so its calls reach the same backend the screens use
     * and can read what a screen changed.
     */
    private val service = HttpManager(RuntimeEnvironment.getApplication()).service

    @After
    fun stop() {
        backend.stop()
        // Clears the io scheduler hook from holdRequests so a held scheduler cannot leak into the
        // next test.
        RxJavaPlugins.reset()
    }

    private fun openGratiaPage(): AppCompatActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // A first row means the first page has been fetched and bound.
        idleUntil { activity.findViewById<RecyclerView>(R.id.gratiaMainRecycler).childCount > 0 }
        return activity
    }

    /**
     * Finds the page fragment by type among the attached fragments. first throws if none is
     * attached.
     */
    private fun fragment(activity: AppCompatActivity) =
            activity.supportFragmentManager.fragments.first { it is GratiaMainFragment } as GratiaMainFragment

    @Test
    fun rowsShowNameViewsAndFirstImage() {
        val list = openGratiaPage().findViewById<RecyclerView>(R.id.gratiaMainRecycler)
        assertEquals(listOf("Ceramic Floor Tile", "42"), texts(list.getChildAt(0)))
        assertEquals(listOf("Wall Tile Glossy", "17"), texts(list.getChildAt(1)))
        // The image loads asynchronously, so the corner pixel is polled rather than checked once.
        val image = list.getChildAt(0).findViewById<ImageView>(R.id.imageList)
        // the first of the row's two images is orange
        idleUntil { (image.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.rgb(230, 140, 20) }
    }

    @Test
    fun pagesUntilLastAndRefreshStartsOver() {
        // The scheduler is held before the activity starts, so even the first request waits for
        // triggerActions.
        val io = holdRequests()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.gratiaMainRecycler)
        // page 0 fits on screen, so page 1 is asked for; the user keeps scrolling before it arrives
        io.triggerActions()
        // Page 0 gives three rows here, and pages 0 and 1 together give five after the refresh
        // below.
        idleUntil { list.childCount == 3 }
        // Two scroll steps while page 1 is still held leave the page at 1, so a repeated scroll
        // does not ask for page 2 before page 1 arrives.
        scrolled(list)
        scrolled(list)
        assertEquals(1, fragment(activity).page)

        // a refresh before page 1 arrives: the list starts over from page 0, in order, until page 1 says last
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        // The refresh empties the list at once, before any new data arrives.
        refresh(swipe)
        assertEquals(0, list.adapter.itemCount)
        // Held requests run on every round, since new ones can be queued while earlier results are
        // handled. The wait ends when the spinner is off and all five rows are in.
        idleUntil { io.triggerActions(); !swipe.isRefreshing && list.adapter.itemCount == 5 }
        list.scrollToPosition(4)
        idleUntil { list.layoutManager.findViewByPosition(4) != null }
        // The page is still 1 at the end because page 1 reported last, so reaching the end asks
        // for nothing more.
        assertEquals(1, fragment(activity).page)
        // a product whose images list is empty still shows its row
        assertEquals(listOf("Stair Nosing", "0"), texts(list.layoutManager.findViewByPosition(4)))
        list.scrollToPosition(0)
        idleUntil { list.layoutManager.findViewByPosition(0) != null }
        // Row 0 is still the first product, so the refreshed pages were added in order.
        assertEquals(listOf("Ceramic Floor Tile", "42"), texts(list.layoutManager.findViewByPosition(0)))
    }

    @Test
    fun tapCountsAViewAndOpensTheDetail() {
        val activity = openGratiaPage()
        activity.findViewById<RecyclerView>(R.id.gratiaMainRecycler).getChildAt(0).performClick()
        // The tap sends a view count to the backend, and the test polls the backend through
        // service until the first product's count goes from 42 to 43.
        idleUntil { service.getGratiaListAll(0).blockingFirst().body()!!.content!![0].totalView == "43" }

        // The detail is built from the intent the tap started, so it reads the same product extra
        // the app passes.
        val intent = shadowOf(activity).nextStartedActivity
        val detail = Robolectric.buildActivity(GratiaDetailActivity::class.java, intent).setup().visible().get()
        assertEquals("Ceramic Floor Tile", detail.supportActionBar!!.title)
        // Titles and texts alternate row by row, so the Size row gives "Size" then "60 x 60 cm".
        assertEquals(listOf("Size", "60 x 60 cm", "Finish", "Matt"), texts(detail.findViewById(R.id.detailRecyclerView)))
        assertEquals(listOf("Box", "4 tiles, 1.44 sq m"), texts(detail.findViewById(R.id.subDetailRecyclerView)))
        shadowOf(detail).clickMenuItem(android.R.id.home)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun adapterAppendsPagesAndStartsOverAfterClear() {
        val adapter = GratiaMainAdapter(RuntimeEnvironment.getApplication(), null)
        // setItemList appends rather than replaces, so 2 items and then 1 gives 3.
        adapter.setItemList(arrayListOf(GratiaProduct(), GratiaProduct()))
        adapter.setItemList(arrayListOf(GratiaProduct()))
        assertEquals(3, adapter.itemCount)
        // clearList empties the adapter, and the next setItemList starts again from 1.
        adapter.clearList()
        assertEquals(0, adapter.itemCount)
        adapter.setItemList(arrayListOf(GratiaProduct()))
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun jsonKeysFillDetailAndPageNumber() {
        // Page 1 is fetched straight from the backend to check that the JSON keys fill pageNumber,
        // last and each detail's text.
        val page = service.getGratiaListAll(1).blockingFirst().body()!!
        assertEquals(1, page.pageNumber)
        assertTrue(page.last)
        assertEquals("40 x 40 cm", page.content!![0].details!![0].detail)
    }

    @Test
    fun productAndPageSurviveAParcel() {
        val product = GratiaProduct().apply {
            id = "g1"; name = "Tile"; totalView = "3"; youtubeId = "y"; createDtm = 5
            details = listOf(GratiaItemDetailModel().apply { title = "Size"; detail = "60 cm" })
            subDetails = listOf(GratiaItemDetailModel().apply { title = "Box"; detail = "4" })
        }
        val page = GratiaPagerModel().apply {
            content = listOf(product); last = true; totalPages = 2; totalElements = 4; pageNumber = 1; size = 3
        }
        val parcel = Parcel.obtain()
        // The parcel is rewound to position 0 before reading, since createFromParcel reads from
        // the current position.
        page.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = GratiaPagerModel.createFromParcel(parcel)
        assertTrue(copy.last)
        // first is never set on the page, so it must come back false.
        assertFalse(copy.first)
        // The four ints are compared as one list, so any field written or read out of order shows
        // up as a mismatch.
        assertEquals(listOf(2, 4, 1, 3), listOf(copy.totalPages, copy.totalElements, copy.pageNumber, copy.size))
        val item = copy.content!![0]
        assertEquals(listOf("g1", "Tile", "3", "y"), listOf(item.id, item.name, item.totalView, item.youtubeId))
        assertEquals(5L, item.createDtm)
        assertEquals("60 cm", item.details!![0].detail)
        assertEquals("Box", item.subDetails!![0].title)
    }
}
