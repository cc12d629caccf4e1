/*
 * Shows a category's products as a paged vertical list, filtered by a horizontal strip of
 * subcategories. The category comes from the launching intent. A subcategory tap, a pull to
 * refresh or a scroll to the end each go through callService, which asks KuhlmanViewModel for one
 * page and hands its content to the list adapter. The fields page, subCategories, pagerModel and
 * request carry the paging state between these paths. A fresh load clears the list and sets page
 * back to 0 first, while the last flag of the latest response stops further scroll loads.
 */
package th.co.torlatro.gratia.kuhlmann

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import kotlinx.android.synthetic.main.activity_kuhlman_sublist.*

import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.common.Constant
import th.co.torlatro.gratia.kuhlmann.adapter.KuhlmanMenuAdapter
import th.co.torlatro.gratia.kuhlmann.adapter.KuhlmanSublistAdapter
import th.co.torlatro.gratia.kuhlmann.model.Category
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct
import th.co.torlatro.gratia.kuhlmann.model.PagerModel
import th.co.torlatro.gratia.kuhlmann.model.SubCategories
import th.co.torlatro.gratia.kuhlmann.viewmodel.KuhlmanViewModel

class KuhlmanSublistActivity : AppCompatActivity() {

    private lateinit var menuAdapter: KuhlmanMenuAdapter
    /**
     * Read from the intent in initInstance; its value becomes the title and the key for every
     * product request.
     */
    lateinit var category: Category
    private lateinit var adapter: KuhlmanSublistAdapter
    private lateinit var menuLinearLayoutManager: LinearLayoutManager
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * These three counters are overwritten on each scroll event and only feed the end-of-list
     * check.
     */
    private var totalItemCount = 0
    private var visibleItem = 0
    private var firstItemVisible = 0
    /**
     * Index of the page to request: set back to 0 for a fresh list and raised by one before each
     * further load.
     */
    var page = 0
    /**
     * Latest response; until the first one arrives, the scroll check reads the default-constructed
     * PagerModel.
     */
    private var pagerModel = PagerModel()
    /**
     * The page on its way, if any: scrolling asks for no further page until it has arrived, and a
     * new request (another subcategory, a refresh) drops it.
     */
    private var request: LiveData<PagerModel>? = null
    /**
     * Subcategory whose products are listed; initRecycler starts it as the "ALL" entry.
     */
    private var subCategories = SubCategories()
    /**
     * Menu view tapped last, kept so it can be deselected when another entry is tapped.
     */
    private var lastMenuClick: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kuhlman_sublist)
        initInstance()
        initMenu()
        initRecycler()
    }

    private fun initInstance() {
        category = intent.getParcelableExtra(Constant.CATEGORY)
        // Underscores are shown as spaces, so a value such as "FLOOR_TILE" becomes the title
        // "FLOOR TILE".
        supportActionBar?.title = category.value?.replace("_", " ")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
    }

    private fun initMenu() {
        // A tap deselects the previous entry, switches the subcategory and restarts the list from
        // page 0.
        menuAdapter = KuhlmanMenuAdapter(this) { subcategories, view ->
            if (lastMenuClick == null) {
                lastMenuClick = view
            } else {
                lastMenuClick?.isSelected = false
                lastMenuClick = view
            }
            subCategories = subcategories
            adapter.clearList()
            page = 0
            callService(subCategories)
        }
        menuLinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewSubCate.layoutManager = menuLinearLayoutManager
        recyclerViewSubCate.adapter = menuAdapter
        menuAdapter.setSubCate(category.subcategories)
    }

    private fun callService(subCategories: SubCategories) {
        // Detaching the pending request keeps a late page from an earlier subcategory or page out
        // of a list that was just cleared.
        request?.removeObservers(this)
        // The value "ALL" uses the category-wide call and any other value filters by subcategory;
        // a null value throws here.
        if (subCategories.value!! == "ALL") {
            ViewModelProviders.of(this).get(KuhlmanViewModel::class.java)
                .getKuhlmannProductAll(this, category.value!!, page)
                .also { request = it }
                .observe(this@KuhlmanSublistActivity, Observer { result ->
                    request = null
                    if (swipeLayout.isRefreshing) {
                        swipeLayout.isRefreshing = false
                    }

                    // A null result throws, and the content is expected to be an ArrayList of
                    // products.
                    pagerModel = result!!
                    adapter.setItemList(result.content as ArrayList<KuhlmannProduct>)
                })
        } else {
            ViewModelProviders.of(this).get(KuhlmanViewModel::class.java)
                .getKuhlmannProductFromSubCat(this, category.value!!, subCategories.value!!, page)
                .also { request = it }
                .observe(this@KuhlmanSublistActivity, Observer { result ->
                    request = null
                    if (swipeLayout.isRefreshing) {
                        swipeLayout.isRefreshing = false
                    }
                    pagerModel = result!!
                    adapter.setItemList(result.content as ArrayList<KuhlmannProduct>)
                })
        }

    }

    private fun initRecycler() {
        adapter = KuhlmanSublistAdapter(this) { kuhlmannProduct ->
            ViewModelProviders.of(this).get(KuhlmanViewModel::class.java)
                .callView(this, kuhlmannProduct.id!!)
            val intent = Intent(this, KuhlmannDetailActivity::class.java)
            intent.putExtra(Constant.PRODUCT, kuhlmannProduct)
            startActivity(intent)
        }
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter

        // With this default, a scroll or refresh before any menu tap loads the whole category.
        subCategories.name = "All"
        subCategories.value = "ALL"

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // childCount is the number of rows attached on screen, including partly visible
                // ones.
                visibleItem = recyclerView?.childCount!!
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Pull-to-refresh is allowed only at the top of the list; NO_POSITION means no item
                // is visible, as when the list is empty.
                swipeLayout.isEnabled =
                    linearLayoutManager.findFirstVisibleItemPosition() == 0 || linearLayoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION

                totalItemCount = linearLayoutManager.itemCount
                // Example: first visible position 12 plus 8 visible rows equals 20 items in total,
                // so the end of the list counts as reached.
                firstItemVisible = linearLayoutManager.findFirstVisibleItemPosition()
                // Load the next page once the end of the list is on screen
                if (firstItemVisible + visibleItem == totalItemCount) {
                    // Stop requesting pages once the last response reports it is the final page,
                    // and ask for none while one is on its way.
                    if (!pagerModel.last && request == null) {
                        // The increment comes first because callService reads the page field, not
                        // a parameter.
                        ++page
                        callService(subCategories)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // Refresh reloads page 0 of the current subcategory; the spinner is turned off once the
        // response is observed.
        swipeLayout.setOnRefreshListener {
            adapter.clearList()
            page = 0
            callService(subCategories)
        }
    }


    /**
     * The toolbar's back arrow finishes this screen, and other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
