// The start, with Robolectric standing in for the Android host: starts the backend stand-in,
// launches the app's launcher activity as the launcher would, prints what each page lists and
// writes target/screen.png. Run: mvn -q test -Dtest=StartApp (see README). It is not a test.
package th.co.torlatro.gratia

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val backend = startBackend()
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val activityInfo = context.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(activityInfo.name) as Class<MainActivity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().visible().get()

        val gratiaList = activity.findViewById<RecyclerView>(R.id.gratiaMainRecycler)
        idleUntil { gratiaList.childCount > 0 }
        Thread.sleep(500) // lets further pages and the row images arrive
        idleUntil { true }
        printRows("Gratia", gratiaList)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")

        activity.findViewById<android.view.View>(R.id.btnKuhlmann).performClick()
        val kuhlmannList = activity.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { kuhlmannList.childCount > 0 }
        printRows("Kuhlmann", kuhlmannList)
        backend.stop()
    }

    /** Prints every row of the list, scrolling to each in turn. */
    private fun printRows(page: String, list: RecyclerView) {
        println("== $page page")
        for (i in 0 until list.adapter.itemCount) {
            list.scrollToPosition(i)
            idleUntil { list.layoutManager.findViewByPosition(i) != null }
            println("  " + texts(list.layoutManager.findViewByPosition(i)).joinToString(" | "))
        }
        list.scrollToPosition(0)
        idleUntil { true }
    }
}
