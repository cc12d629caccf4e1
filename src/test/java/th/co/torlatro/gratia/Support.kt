/*
 * Helpers shared by the Robolectric tests: start the backend and point the app at it, drive the
 * main looper until a condition holds, and read visible texts. Reflection into SwipeRefreshLayout
 * and RecyclerView fakes a pull-to-refresh or a scroll step. holdRequests must be paired with
 * RxJavaPlugins.reset in the test's teardown.
 */
package th.co.torlatro.gratia

import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.Shadows.shadowOf

/** Starts the backend stand-in on a free port and points Constant.RETROFIT_URL's setting at it. */
fun startBackend(): BackendServer =
        BackendServer().start().also { System.setProperty("gratia.backend.url", it.url) }

/** Runs the main looper until the condition holds; fails after ten seconds. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Each round drains queued main-thread work before checking. The short sleep gives
        // background work, such as network calls, time to post results.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The deadline is checked only after the condition fails, so a condition that holds passes
        // even if it is late.
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(10)
    }
}

/** The texts of the shown TextViews under a view, in layout order. */
fun texts(view: View): List<String> = when {
    // A hidden or gone view hides its whole subtree, so a GONE row gives an empty list.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    // Children are walked in index order and their texts joined depth-first.
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Pulls to refresh: shows the spinner and calls the layout's refresh listener. */
fun refresh(swipe: SwipeRefreshLayout) {
    swipe.isRefreshing = true
    // The refresh listener has no public getter, so the private field is read by reflection. This
    // fails if the field is missing or was never set.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** Holds each request made on Schedulers.io() until triggerActions() runs it; RxJavaPlugins.reset() ends this. */
fun holdRequests(): TestScheduler = TestScheduler().also { io -> RxJavaPlugins.setIoSchedulerHandler { io } }

/** One step of a drag at the list's end, as the list reports it to its scroll listeners. */
fun scrolled(list: RecyclerView) {
    // Calls the private dispatchOnScrolled with dx 0 and dy 1, a one-pixel downward step. This
    // reaches the scroll listeners without moving the list.
    RecyclerView::class.java.getDeclaredMethod("dispatchOnScrolled", Int::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(list, 0, 1)
}
