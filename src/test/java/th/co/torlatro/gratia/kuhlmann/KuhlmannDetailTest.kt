package th.co.torlatro.gratia.kuhlmann

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ss.com.bannerslider.views.BannerSlider
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.common.Constant
import th.co.torlatro.gratia.idleUntil
import th.co.torlatro.gratia.image.ImageModel
import th.co.torlatro.gratia.kuhlmann.model.Category
import th.co.torlatro.gratia.kuhlmann.model.ItemDetailModel
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct
import th.co.torlatro.gratia.kuhlmann.model.ProductDetailModel
import th.co.torlatro.gratia.manager.HttpManager
import th.co.torlatro.gratia.startBackend
import th.co.torlatro.gratia.texts

/**
 * Width and height default to 0 for images whose size a test does not check.
 */
fun image(url: String, width: Int = 0, height: Int = 0) =
        ImageModel().apply { imageUrl = url; this.width = width; this.height = height }

fun product() = KuhlmannProduct().apply {
    id = "k1"
    name = "HSS Twist Drill"
    images = listOf(image("http://localhost:1/a.png"), image("http://localhost:1/b.png"))
    detailImages = listOf(image("http://localhost:1/c.png", 1000, 500))
    colorImages = listOf(image("http://localhost:1/d.png"), image("http://localhost:1/e.png"))
    details = listOf(ProductDetailModel().apply { title = "Material"; text = "High-speed steel" })
    // price "12500" should show as "12,500", as the first test checks.
    price = "12500"
    priceDetail = "Price per box"
    // The first row's gradeD of 0 is expected to show as " - " in the grade table, and its other
    // grades as comma-grouped numbers.
    itemDetails = listOf(ItemDetailModel().apply { gradeC = 1200; gradeD = 0; gradeP = 1500; gradeR = 1800 },
            ItemDetailModel().apply { gradeC = 2400; gradeD = 2600; gradeP = 2800; gradeR = 3100 })
}

/**
 * Starts the activity fully, through setup and visible, with the product parcelled into the intent
 * under the key the screens read.
 */
fun <T : Activity> open(activity: Class<T>, product: KuhlmannProduct): T =
        Robolectric.buildActivity(activity, Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra(Constant.PRODUCT, product)).setup().visible().get()

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KuhlmannDetailTest {

    @Test
    fun showsTheProductAndOpensItsColours() {
        val activity = open(KuhlmannDetailActivity::class.java, product())
        // Reads every visible text on the window, so this checks that the texts are present, not
        // where they are.
        val shown = texts(activity.window.decorView)
        assertTrue(shown.containsAll(listOf("HSS Twist Drill", "Price per box", "12,500", "Material", "High-speed steel")))
        val table = texts(activity.findViewById<RecyclerView>(R.id.detailRecyclerView))
        // The first eight texts are the four grade headers, then the first item row. 0 for grade D
        // shows as " - ", and 1200 becomes "1,200".
        assertEquals(listOf("Grade C", "Grade D", "Grade P", "Grade R", "1,200", " - ", "1,500", "1,800"), table.take(8))
        // 12 = 4 headers + 2 item rows of 4 values each.
        assertEquals(12, table.size)

        // Only the target class of the started intent is checked.
        activity.findViewById<View>(R.id.btnColor).performClick()
        assertEquals(ColorDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component.className)
    }

    @Test
    fun hidesPriceButtonsAndGradesThatAreEmpty() {
        val activity = open(KuhlmannDetailActivity::class.java, product().apply {
            // A price of "0" and empty lists should each make the matching view GONE, not just
            // empty.
            price = "0"; detailImages = emptyList(); colorImages = emptyList(); itemDetails = emptyList()
        })
        for (id in listOf(R.id.txtPrice, R.id.btnDetail, R.id.btnColor, R.id.detailRecyclerView)) {
            assertEquals(View.GONE, activity.findViewById<View>(id).visibility)
        }
    }

    @Test
    fun bannerTapOpensTheViewerAtThatImage() {
        val banner = open(KuhlmannDetailActivity::class.java, product()).findViewById<BannerSlider>(R.id.bannerView)
        // The test moves to slide 1, lets the looper settle, then clicks the child whose left edge
        // equals the scroll offset, which is the slide on screen.
        banner.setCurrentSlide(1)
        idleUntil { true }
        (0 until banner.childCount).map { banner.getChildAt(it) }.first { it.left == banner.scrollX }.performClick()

        val viewer = ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content).let { (it as ViewGroup).getChildAt(0) }
        // The viewer opens at the tapped slide, index 1, rather than at the first.
        assertEquals(1, (viewer as BannerSlider).currentItem)
        assertEquals(0xB3000000.toInt(), (viewer.background as ColorDrawable).color)
    }

    @Test
    fun detailImagesSpanTheScreenWidthAtTheirAspectRatio() {
        val backend = startBackend()
        try {
            val product = HttpManager(RuntimeEnvironment.getApplication()).service
                    .getKuhlmanList("Cutting_Tools", 0).blockingFirst().body()!!.content!![0]
            val detail = open(KuhlmannDetailActivity::class.java, product)
            // The button's started intent is used to build SubDetailActivity, as the app would
            // start it.
            detail.findViewById<View>(R.id.btnDetail).performClick()
            val intent = shadowOf(detail).nextStartedActivity
            val list = Robolectric.buildActivity(SubDetailActivity::class.java, intent).setup().visible().get()
                    .findViewById<RecyclerView>(R.id.recyclerView)
            assertEquals(2, list.adapter.itemCount)
            val width = list.width
            // 160 x 120, then 120 x 160
            for ((row, height) in listOf(0 to width * 3 / 4, 1 to width * 4 / 3)) {
                list.scrollToPosition(row)
                // Heights are polled until the image has loaded, with 2 px of slack for rounding
                // in the layout.
                idleUntil { list.layoutManager.findViewByPosition(row)?.let { it.height > 0 && Math.abs(it.height - height) <= 2 } == true }
                assertEquals(width, list.layoutManager.findViewByPosition(row)!!.width)
            }
        } finally {
            backend.stop()
        }
    }

    @Test
    fun coloursShowInTwoColumns() {
        val list = open(ColorDetailActivity::class.java, product()).findViewById<RecyclerView>(R.id.recyclerView)
        // Two children share a top edge but have different left edges, so they sit side by side in
        // one row of two columns.
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(2, list.childCount)
        assertEquals(list.getChildAt(0).top, list.getChildAt(1).top)
        assertNotEquals(list.getChildAt(0).left, list.getChildAt(1).left)
    }

    @Test
    fun homeArrowClosesEachInnerScreen() {
        // KuhlmanSublistActivity takes a Category under Constant.CATEGORY instead of a product,
        // and it is only set up, not made visible.
        val category = Category().apply { value = "Cutting_Tools" }
        val screens = listOf(open(KuhlmannDetailActivity::class.java, product()), open(SubDetailActivity::class.java, product()),
                open(ColorDetailActivity::class.java, product()),
                Robolectric.buildActivity(KuhlmanSublistActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
                        KuhlmanSublistActivity::class.java).putExtra(Constant.CATEGORY, category)).setup().get())
        for (screen in screens) {
            // Every screen, whatever it was started with, must finish on the home arrow.
            shadowOf(screen).clickMenuItem(android.R.id.home)
            assertTrue(screen.isFinishing)
        }
    }
}
