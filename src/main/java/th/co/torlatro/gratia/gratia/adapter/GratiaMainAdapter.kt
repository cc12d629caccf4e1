/*
 * Keeps the product list that grows page by page as the fragment delivers results, and binds each
 * product to a gratia_list_item row through data binding. setItemList appends a page and clearList
 * drops everything; both redraw the list. The click callback is handed to every holder on bind.
 */
package th.co.torlatro.gratia.gratia.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.databinding.GratiaListItemBinding
import th.co.torlatro.gratia.gratia.model.GratiaProduct

class GratiaMainAdapter(private val mContext: Context,
                        private val itemClick: ((GratiaProduct) -> Unit)?)
    : RecyclerView.Adapter<GratiaMainViewHolder>() {

    /**
     * Null means no page is held yet; the first list passed in is kept as is, and later pages are
     * added into it.
     */
    private var listGratiaProduct: ArrayList<GratiaProduct>? = null
    /**
     * Holds only the binding inflated last; each view holder keeps its own.
     */
    private lateinit var binding: GratiaListItemBinding

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): GratiaMainViewHolder {
        val inflater = parent?.context
                ?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.gratia_list_item,
                parent, false)
        return GratiaMainViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listGratiaProduct?.count() ?: 0
    }

    override fun onBindViewHolder(holder: GratiaMainViewHolder?, position: Int) {
        holder?.bindView(listGratiaProduct?.get(position), itemClick)
    }

    fun clearList() {
        // Clearing an already empty adapter skips the redraw.
        if (listGratiaProduct != null) {
            listGratiaProduct = null
            notifyDataSetChanged()
        }
    }

    fun setItemList(list: ArrayList<GratiaProduct>) {
        // For example, a first page of 10 products is adopted, and a second page of 10 brings the
        // count to 20.
        if (listGratiaProduct == null) {
            listGratiaProduct = list
        } else {
            listGratiaProduct?.addAll(list)
        }
        notifyDataSetChanged()
    }
}
