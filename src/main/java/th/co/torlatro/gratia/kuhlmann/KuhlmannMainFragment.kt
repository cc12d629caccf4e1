/*
 * Lists categories in a vertical RecyclerView and reloads them on swipe-to-refresh. onViewCreated
 * builds the adapter before anything else, because the observer in addData writes into it. Tapping
 * a category passes it through the adapter's callback, which starts KuhlmanSublistActivity with
 * that category under Constant.CATEGORY. The first load and every refresh go through addData,
 * which pulls a LiveData of categories from the view model and pushes each emitted list into the
 * adapter.
 */
package th.co.torlatro.gratia.kuhlmann

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.fragment_kuhlmann_main.*

import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.common.Constant
import th.co.torlatro.gratia.kuhlmann.adapter.KuhlmannMainAdapter
import th.co.torlatro.gratia.kuhlmann.model.Category
import th.co.torlatro.gratia.kuhlmann.viewmodel.KuhlmanViewModel

class KuhlmannMainFragment : Fragment() {
    private lateinit var mainAdapter: KuhlmannMainAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {}
    }

    override fun onCreateView(
            inflater: LayoutInflater?, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_kuhlmann_main, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This uses the activity's framework fragmentManager, not the support one, and the lambda
        // is the adapter's per-category click callback.
        mainAdapter = KuhlmannMainAdapter(context, activity.fragmentManager, {

            startActivity(Intent(activity, KuhlmanSublistActivity::class.java).putExtra(Constant.CATEGORY, it))

        })

        linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = mainAdapter

        addData()

        // A pull on the list calls the same load path as the first load.
        swipeLayout.setOnRefreshListener { addData() }
    }

    private fun addData() {
        // ViewModelProviders.of(this) scopes the view model to this fragment. observe(this, ...)
        // ties the observer to the fragment's lifecycle, so it stops delivering once the fragment
        // is destroyed. The observer of an earlier call is dropped first, so they do not pile up.
        ViewModelProviders.of(this).get(KuhlmanViewModel::class.java).getAllCategories(context)
                .also { it.removeObservers(this) }
                .observe(this, Observer<List<Category>> { list ->
                    if (swipeLayout.isRefreshing) {
                        swipeLayout.isRefreshing = false
                    }

                    // The adapter's whole list is replaced, and notifyDataSetChanged redraws every
                    // row instead of animating the changes.
                    mainAdapter.listCategory = list
                    mainAdapter.notifyDataSetChanged()

                })

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {
        /**
         * Returns a fragment with no arguments set.
         */
        fun newInstance(): KuhlmannMainFragment {
            return KuhlmannMainFragment()
        }
    }
}
