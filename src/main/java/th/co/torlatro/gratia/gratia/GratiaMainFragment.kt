/*
 * Shows products in a vertical list, one page at a time, and loads further pages from
 * GratiaViewModel as the user scrolls to the end. initInstances builds the adapter and recycler,
 * asks for page 0, and installs the scroll and pull-to-refresh listeners. callService observes the
 * LiveData for one page; each delivery clears request, stops the refresh spinner, keeps the pager
 * model and appends its content to the adapter. Tapping a row calls callView for that product and
 * opens GratiaDetailActivity with the product as an extra.
 */
package th.co.torlatro.gratia.gratia

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_gratia_main.*
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.common.Constant
import th.co.torlatro.gratia.gratia.adapter.GratiaMainAdapter
import th.co.torlatro.gratia.gratia.model.GratiaPagerModel
import th.co.torlatro.gratia.gratia.model.GratiaProduct
import th.co.torlatro.gratia.gratia.viewmodel.GratiaViewModel

class GratiaMainFragment : Fragment() {

    /**
     * Index of the newest page asked for: scrolling raises it by one and refresh resets it to 0.
     */
    var page = 0
    /**
     * The latest page delivered; its last flag stops the scroll listener from asking for more.
     */
    private var pagerModel = GratiaPagerModel()
    /**
     * The page on its way, if any: scrolling asks for no further page until it has arrived, and a
     * refresh drops it.
     */
    private var request: LiveData<GratiaPagerModel>? = null
    /**
     * Scroll figures refreshed on every onScrolled call and used only for the end-of-list test
     * there.
     */
    private var visibleItem = 0
    private var firstItemVisible = 0
    private var totalItemCount = 0
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var adapter: GratiaMainAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {

        }
    }

    override fun onCreateView(
            inflater: LayoutInflater?, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_gratia_main, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstances()
    }

    private fun initInstances() {
        // Row click handler that each view holder calls with the product it shows.
        adapter = GratiaMainAdapter(context) { gratiaProduct: GratiaProduct ->
            val viewModel = ViewModelProviders.of(this).get(GratiaViewModel::class.java)
            // Expects a non-null product id; !! throws otherwise.
            viewModel.callView(context, gratiaProduct.id!!)
            val intent = Intent(context, GratiaDetailActivity::class.java)
            intent.putExtra(Constant.PRODUCT, gratiaProduct)
            startActivity(intent)
        }

        linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        gratiaMainRecycler.layoutManager = linearLayoutManager
        gratiaMainRecycler.adapter = adapter

        callService(page)
        gratiaMainRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                visibleItem = recyclerView!!.childCount
                val linear = recyclerView.layoutManager as LinearLayoutManager
                // Refresh is allowed only when the first row is showing or the list has no rows
                // (NO_POSITION), so pulling down in mid-list scrolls instead.
                swipeLayout.isEnabled = (linear.findFirstVisibleItemPosition()
                        == 0 || linear.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION)

                totalItemCount = linear.itemCount
                firstItemVisible = linear.findFirstVisibleItemPosition()
                // For example, with 20 items, the first visible at 15 and 5 children on screen, 15
                // + 5 == 20 and the next page is requested; onScrolled fires many times while
                // scrolling, so the request check keeps this to one load at a time.
                if ((firstItemVisible + visibleItem) == totalItemCount && !pagerModel.last && request == null) {
                    // reached the end of the list: load the next page
                    page++
                    callService(page)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The list is emptied first because setItemList appends to an existing list, and
                // page 0 must replace it.
                adapter.clearList()
                page = 0
                callService(0)
            }
        })
    }

    private fun callService(page: Int) {
        val viewModel = ViewModelProviders.of(this).get(GratiaViewModel::class.java)
        // Stops observing the earlier page, so a late result from before a refresh cannot be
        // appended after the list was cleared.
        request?.removeObservers(this)
        viewModel.getGratiaAllProduct(context, page).also { request = it }.observe(this,
                object : Observer<GratiaPagerModel> {
                    override fun onChanged(gratiaPagerModel: GratiaPagerModel?) {
                        // Clearing request lets the scroll listener ask for the next page again.
                        request = null
                        //disable loading
                        if (swipeLayout.isRefreshing) {
                            swipeLayout.isRefreshing = false
                        }

                        // Expects a non-null page whose content is an ArrayList; the !! and the
                        // cast throw otherwise.
                        pagerModel = gratiaPagerModel!!
                        adapter.setItemList(gratiaPagerModel.content as ArrayList<GratiaProduct>)
                    }
                })
    }

    companion object {
        fun newInstance(): GratiaMainFragment {
            return GratiaMainFragment()
        }
    }
}
