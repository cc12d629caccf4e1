/*
 * Robolectric tests of the Kuhlmann section: the category list opened from MainActivity, the
 * sublist activity with its subcategory menu and paged product list, the tap that counts a view
 * and opens the detail, error toasts, category caching, number formatting, the two adapters and
 * parceling. Expected names and counts are those of the backend's data. Every wait on network or
 * layout goes through idleUntil instead of a fixed delay. Tests that must order responses hold
 * requests with holdRequests and release them with triggerActions.
 */
package th.co.torlatro.gratia.kuhlmann

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import th.co.torlatro.gratia.MainActivity
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.common.Constant
import th.co.torlatro.gratia.gratia.viewmodel.GratiaViewModel
import th.co.torlatro.gratia.holdRequests
import th.co.torlatro.gratia.idleUntil
import th.co.torlatro.gratia.kuhlmann.adapter.ItemDetailsAdapter
import th.co.torlatro.gratia.kuhlmann.adapter.KuhlmanSublistAdapter
import th.co.torlatro.gratia.kuhlmann.model.Category
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct
import th.co.torlatro.gratia.kuhlmann.model.SubCategories
import th.co.torlatro.gratia.kuhlmann.viewmodel.KuhlmanViewModel
import th.co.torlatro.gratia.manager.HttpManager
import th.co.torlatro.gratia.refresh
import th.co.torlatro.gratia.scrolled
import th.co.torlatro.gratia.startBackend
import th.co.torlatro.gratia.texts

/**
 * Native graphics mode lets decoded images hold real pixels, which the cover check in the first
 * test reads.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KuhlmannTest {
    /**
     * JUnit creates a new instance for every test method, so each test starts its own backend here
     * and stops it in stop().
     */
    private val backend = startBackend()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.stop()
        // Clears RxJava hooks such as the error handler one test installs, so they cannot carry
        // into tests run later in the same JVM.
        RxJavaPlugins.reset()
    }

    /**
     * Takes MainActivity through its lifecycle and makes it visible, then returns only once the
     * category list has a laid-out row, so callers can read rows at once.
     */
    private fun openKuhlmannPage(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        activity.findViewById<View>(R.id.btnKuhlmann).performClick()
        idleUntil { activity.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 }
        return activity
    }

    /**
     * Starts the sublist straight from a Category extra and skips the main page; tests use it when
     * they must hold requests first or pass a category of their own.
     */
    private fun openSublist(category: Category): KuhlmanSublistActivity = Robolectric.buildActivity(KuhlmanSublistActivity::class.java,
            Intent(context, KuhlmanSublistActivity::class.java).putExtra(Constant.CATEGORY, category)).setup().visible().get()

    private fun openCategory(row: Int): KuhlmanSublistActivity {
        val main = openKuhlmannPage()
        // Robolectric does not launch the activity a click starts; it records the intent, and
        // nextStartedActivity hands it back, so the sublist is built from exactly the extras the
        // app put in.
        main.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(row).performClick()
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(KuhlmanSublistActivity::class.java, intent).setup().visible().get()
    }

    private fun selection(menu: RecyclerView) = (0 until menu.childCount).map { menu.getChildAt(it).isSelected }

    @Test
    fun categoriesShowNameAndCoverAndRefresh() {
        val activity = openKuhlmannPage()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Cutting Tools"), texts(list.getChildAt(0)))
        assertEquals(listOf("Measuring Tools"), texts(list.getChildAt(1)))
        val cover = list.getChildAt(0).findViewById<ImageView>(R.id.imageList)
        // The safe cast gives null while the view has no bitmap yet, which keeps the wait going
        // instead of throwing; the pixel check proves the cover image itself was loaded and drawn.
        idleUntil { (cover.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == Color.rgb(200, 40, 40) }

        val swipe = list.parent as SwipeRefreshLayout
        refresh(swipe)
        idleUntil { !swipe.isRefreshing }
        // Still two after a refresh, so reloading replaces the categories instead of appending a
        // second copy.
        assertEquals(2, list.adapter.itemCount)
    }

    @Test
    fun categoryListsProductsBySubcategory() {
        val activity = openCategory(0)
        assertEquals("Cutting Tools", activity.supportActionBar!!.title)
        val menu = activity.findViewById<RecyclerView>(R.id.recyclerViewSubCate)
        val products = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // "All" is selected on open; its two pages fit on screen, so both load
        idleUntil { products.adapter.itemCount == 5 }
        assertEquals(listOf("All", "Drills", "End Mills"), texts(menu))
        assertEquals(listOf(true, false, false), selection(menu))
        assertEquals(listOf("HSS Twist Drill", "12"), texts(products.getChildAt(0)))
        // page holds the last page number asked for, counted from 0: All's pages 0 and 1 loaded
        // gives 1.
        assertEquals(1, activity.page)

        menu.getChildAt(2).performClick()
        assertEquals(0, activity.page)
        idleUntil { products.adapter.itemCount == 2 }
        assertEquals(listOf(false, false, true), selection(menu))
        assertEquals(listOf("Carbide End Mill", "30"), texts(products.getChildAt(0)))

        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        refresh(swipe)
        // Refresh empties the list at once; the reload brings back End Mills' two products rather
        // than All's five, so the selected subcategory is kept.
        assertEquals(0, products.adapter.itemCount)
        idleUntil { !swipe.isRefreshing && products.adapter.itemCount == 2 }
    }

    @Test
    fun sublistWaitsForThePageOnItsWayAndDropsItForAnotherSubcategory() {
        // Fetched with a blocking call before requests are held, so the sublist can open with the
        // backend's own first category.
        val category = HttpManager(context).service.getAllCategory().blockingFirst().body()!![0]
        // From here responses wait on io until the test calls triggerActions, which lets it put
        // user actions between a request and its answer.
        val io = holdRequests()
        val activity = openSublist(category)
        val menu = activity.findViewById<RecyclerView>(R.id.recyclerViewSubCate)
        val products = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // "All"'s page 0 fits on screen, so page 1 is asked for; the user keeps scrolling before it arrives
        io.triggerActions()
        idleUntil { products.childCount == 3 }
        scrolled(products)
        scrolled(products)
        // Two scrolls with page 1 still pending leave page at 1, so no later page is asked for
        // before the pending one arrives.
        assertEquals(1, activity.page)

        // another subcategory tapped before page 1 arrives shows its own products alone
        menu.getChildAt(2).performClick()
        // Releasing held work inside the wait delivers both All's late page 1 and the End Mills
        // page; exactly 2 items shows the late page was dropped rather than appended.
        idleUntil { io.triggerActions(); products.adapter.itemCount > 0 }
        assertEquals(2, products.adapter.itemCount)
        idleUntil { products.childCount == 2 }
        assertEquals(listOf("Carbide End Mill", "30"), texts(products.getChildAt(0)))

        // the menu bound again keeps the user's choice
        menu.adapter.notifyDataSetChanged()
        // Releases any request the rebind set off and ends only when neither list has layout
        // pending.
        idleUntil { io.triggerActions(); !menu.isLayoutRequested && !products.isLayoutRequested }
        assertEquals(listOf(false, false, true), selection(menu))
        assertEquals(2, products.adapter.itemCount)
    }

    @Test
    fun categoryWithoutSubcategoriesListsAll() {
        val activity = openCategory(1)
        assertEquals("Measuring Tools", activity.supportActionBar!!.title)
        val menu = activity.findViewById<RecyclerView>(R.id.recyclerViewSubCate)
        val products = activity.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { products.adapter.itemCount == 2 }
        assertEquals(listOf("All"), texts(menu))
        assertEquals(listOf(true), selection(menu))
        assertEquals(listOf("Digital Caliper", "21"), texts(products.getChildAt(0)))
    }

    @Test
    fun tapOnProductCountsAViewAndOpensTheDetail() {
        val activity = openCategory(0)
        val products = activity.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { products.childCount > 0 }
        products.getChildAt(0).performClick()
        val service = HttpManager(context).service
        // Repeats the request until the first product's totalView is "13", showing that the view
        // the tap counted reached the backend; the count is sent in the background, so one read
        // could come too early.
        idleUntil { service.getKuhlmanList("Cutting_Tools", 0).blockingFirst().body()!!.content!![0].totalView == "13" }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(KuhlmannDetailActivity::class.java.name, intent.component.className)
        assertEquals("k1", intent.getParcelableExtra<KuhlmannProduct>(Constant.PRODUCT).id)
    }

    @Test
    fun backendFailingOrDownShowsToastsWithoutCrashing() {
        val unhandled = mutableListOf<Throwable>()
        // RxJava sends errors that no subscriber can take to this handler; without one they go to
        // the thread's uncaught-exception handler and crash the test.
        RxJavaPlugins.setErrorHandler { unhandled += it }
        // first a backend that answers every request with an error, then one that is down
        System.setProperty("gratia.backend.url", backend.url + "missing/")
        for (down in listOf(false, true)) {
            // The second round meets refused connections, a different failure from an error
            // status.
            if (down) backend.stop()
            ShadowToast.reset()
            Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
            idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Cannot load") == true }

            ShadowToast.reset()
            val sublist = openSublist(Category().apply { name = "Cutting Tools"; value = "Cutting_Tools" })
            idleUntil { ShadowToast.shownToastCount() == 1 }
            assertFalse(sublist.isFinishing)
        }

        // a tap's view count that cannot reach the backend
        val io = holdRequests()
        GratiaViewModel().callView(context, "g1")
        KuhlmanViewModel().callView(context, "k1")
        io.triggerActions()
        idleUntil { true }
        assertEquals(listOf<Throwable>(), unhandled)
    }

    @Test
    fun categoriesAreAskedForOnceThenCached() {
        val viewModel = KuhlmanViewModel()
        val first = viewModel.getAllCategories(context)
        idleUntil { first.value != null }
        backend.stop()
        // The same LiveData object comes back, and with the backend stopped any new request would
        // have failed with a toast, so the null toast shows none was made.
        assertSame(first, viewModel.getAllCategories(context))
        idleUntil { true }
        assertNull(ShadowToast.getLatestToast())
        assertEquals(2, first.value!!.size)
    }

    @Test
    fun formatsNumbersWithCommas() {
        assertEquals("12,500", Constant.formatNumberWithCommas("12500"))
        assertEquals("1,234,567", Constant.formatNumberWithCommas("1234567"))
        assertEquals("999", Constant.formatNumberWithCommas("999"))
        assertEquals("null", Constant.formatNumberWithCommas("null"))
        assertNull(Constant.formatNumberWithCommas(null))
    }

    @Test
    fun gradeTableHasAHeaderThenOneRowPerItem() {
        val product = product()
        val adapter = ItemDetailsAdapter(context, product)
        assertEquals(3, adapter.itemCount)
        assertEquals(listOf(Constant.TYPE_TOPIC_GRADE, Constant.TYPE_DESC_GRADE, Constant.TYPE_DESC_GRADE),
                (0..2).map { adapter.getItemViewType(it) })
        // The adapter reads itemDetails from the product each time, so emptying the list drops the
        // count to 0, header included; with two details it was one header plus two rows.
        product.itemDetails = emptyList()
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun productListAppendsPagesAndStartsOverAfterClear() {
        val adapter = KuhlmanSublistAdapter(context, null)
        adapter.setItemList(arrayListOf(KuhlmannProduct(), KuhlmannProduct()))
        // setItemList appends: two items then one gives three.
        adapter.setItemList(arrayListOf(KuhlmannProduct()))
        assertEquals(3, adapter.itemCount)
        adapter.clearList()
        assertEquals(0, adapter.itemCount)
        adapter.setItemList(arrayListOf(KuhlmannProduct()))
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun productAndCategorySurviveAParcel() {
        // Both objects go into one parcel one after the other and are read back in the same order
        // once setDataPosition(0) rewinds it.
        val parcel = Parcel.obtain()
        product().apply { totalView = "7"; grades = listOf("C") }.writeToParcel(parcel, 0)
        Category().apply {
            value = "Cutting_Tools"; coverImageHeight = 120
            subcategories = listOf(SubCategories().apply { name = "All"; value = "ALL" })
        }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val product = KuhlmannProduct.createFromParcel(parcel)
        val category = Category.createFromParcel(parcel)
        assertEquals(listOf("k1", "12500", "Price per box", "7"), listOf(product.id, product.price, product.priceDetail, product.totalView))
        assertEquals(listOf(2, 1, 2, 1, 2), listOf(product.images, product.detailImages, product.colorImages, product.details,
                product.itemDetails).map { it!!.size })
        assertEquals(listOf("C"), product.grades)
        assertEquals(1000, product.detailImages!![0].width)
        // A zero gradeD beside gradeP 1500 shows the item detail's ints come back in the order
        // they were written.
        assertEquals(0, product.itemDetails!![0].gradeD)
        assertEquals(1500, product.itemDetails!![0].gradeP)
        assertEquals("High-speed steel", product.details!![0].text)
        assertEquals(listOf("Cutting_Tools", "ALL"), listOf(category.value, category.subcategories!![0].value))
        assertEquals(120, category.coverImageHeight)
    }
}
