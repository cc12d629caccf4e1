package th.co.torlatro.gratia.kuhlmann

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.common.Constant
import th.co.torlatro.gratia.image.ImageModel
import th.co.torlatro.gratia.kuhlmann.model.ItemDetailModel
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct
import th.co.torlatro.gratia.kuhlmann.model.ProductDetailModel
import th.co.torlatro.gratia.texts

fun image(url: String, width: Int = 0, height: Int = 0) =
        ImageModel().apply { imageUrl = url; this.width = width; this.height = height }

fun product() = KuhlmannProduct().apply {
    id = "k1"
    name = "HSS Twist Drill"
    images = listOf(image("http://localhost:1/a.png"), image("http://localhost:1/b.png"))
    detailImages = listOf(image("http://localhost:1/c.png", 1000, 500))
    colorImages = listOf(image("http://localhost:1/d.png"), image("http://localhost:1/e.png"))
    details = listOf(ProductDetailModel().apply { title = "Material"; text = "High-speed steel" })
    price = "12500"
    priceDetail = "Price per box"
    itemDetails = listOf(ItemDetailModel().apply { gradeC = 1200; gradeD = 0; gradeP = 1500; gradeR = 1800 },
            ItemDetailModel().apply { gradeC = 2400; gradeD = 2600; gradeP = 2800; gradeR = 3100 })
}

fun <T : android.app.Activity> open(activity: Class<T>, product: KuhlmannProduct): T =
        Robolectric.buildActivity(activity, Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra(Constant.PRODUCT, product)).setup().visible().get()

@RunWith(RobolectricTestRunner::class)
class KuhlmannDetailTest {

    @Test
    fun showsTheProductAndOpensItsColours() {
        val activity = open(KuhlmannDetailActivity::class.java, product())
        val shown = texts(activity.window.decorView)
        assertTrue(shown.containsAll(listOf("HSS Twist Drill", "Price per box", "12,500", "Material", "High-speed steel")))
        val table = texts(activity.findViewById<RecyclerView>(R.id.detailRecyclerView))
        assertEquals(listOf("Grade C", "Grade D", "Grade P", "Grade R", "1,200", " - ", "1,500", "1,800"), table.take(8))
        assertEquals(12, table.size)

        activity.findViewById<View>(R.id.btnColor).performClick()
        assertEquals(ColorDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component.className)
    }
}
