/*
 * Feeds a RecyclerView from a nullable list of Category items: onCreateViewHolder inflates
 * kuhlmann_list_view through data binding and wraps that binding in a KuhlmannListViewHolder, and
 * onBindViewHolder passes each row its category and the shared click callback. listCategory has to
 * be set before rows are counted, and a null or empty list shows no rows.
 */
package th.co.torlatro.gratia.kuhlmann.adapter

import android.app.FragmentManager
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.databinding.KuhlmannListViewBinding
import th.co.torlatro.gratia.kuhlmann.model.Category
import th.co.torlatro.gratia.kuhlmann.viewholder.KuhlmannListViewHolder

class KuhlmannMainAdapter(
    private val mContext: Context,
    private val fragmentManager: FragmentManager,
    private val itemClick: ((Category) -> Unit)?
    ) : RecyclerView.Adapter<KuhlmannListViewHolder>() {

    var listCategory: List<Category>? = null
    /**
     * Overwritten on every onCreateViewHolder call, so it holds only the most recently inflated
     * binding.
     */
    private lateinit var binding: KuhlmannListViewBinding

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): KuhlmannListViewHolder {
        val layoutInflater =
            parent?.context
                ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.kuhlmann_list_view,
            parent,
            false
        )

        return KuhlmannListViewHolder(binding)
    }

    /**
     * Null and empty both give 0, so the !! is only reached with a non-empty list.
     */
    override fun getItemCount() = if (listCategory.isNullOrEmpty()) 0 else listCategory!!.size

    override fun onBindViewHolder(holder: KuhlmannListViewHolder?, position: Int) {
        holder?.bind( listCategory?.get(position), itemClick )
    }
}
