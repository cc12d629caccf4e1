/*
 * Shows a growing list of KuhlmannProduct rows through data binding, passing each product and the
 * click callback to KuhlmannSublistViewHolder. setItemList appends pages: the first call adopts
 * the caller's ArrayList and later calls add to it. clearList drops the list so that the next
 * setItemList starts fresh. With no list set, the count is zero.
 */
package th.co.torlatro.gratia.kuhlmann.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.databinding.KuhlmanSublistItemBinding
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct

class KuhlmanSublistAdapter(
    context: Context,
    callback: ((KuhlmannProduct) -> Unit)?
) :
    RecyclerView.Adapter<KuhlmannSublistViewHolder>() {

    private var mContext: Context = context
    private var itemClick: ((KuhlmannProduct) -> Unit)? = callback
    /**
     * Holds only the binding inflated most recently. Each holder receives its own binding at
     * creation, so this field reflects only the last row created.
     */
    private lateinit var binding: KuhlmanSublistItemBinding
    private var listKuhlmanProduct: ArrayList<KuhlmannProduct>? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): KuhlmannSublistViewHolder {
        // The cast throws if parent is null, because a null result cannot be cast to the non-null
        // LayoutInflater.
        val inflater = parent?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            binding = DataBindingUtil.inflate(
                inflater, R.layout.kuhlman_sublist_item, parent,
                false
            )
        return KuhlmannSublistViewHolder(binding)
    }

    override fun getItemCount(): Int = if (listKuhlmanProduct != null) {
        listKuhlmanProduct!!.size
    } else {
        0
    }

    override fun onBindViewHolder(holder: KuhlmannSublistViewHolder?, position: Int) {
        holder?.bindView(listKuhlmanProduct?.get(position), itemClick)
    }

    fun clearList() {
        if (listKuhlmanProduct != null) {
            // Setting the reference to null leaves the caller's list unchanged. The null check
            // skips a redraw when nothing is shown.
            listKuhlmanProduct = null
            notifyDataSetChanged()
        }
    }

    fun setItemList(list: ArrayList<KuhlmannProduct>) {
        if (listKuhlmanProduct == null) {
            listKuhlmanProduct = list
        } else {
            // Appends at index size, which is the end, of the list the first call passed in, so
            // the caller's ArrayList grows as well. For example, pages of 20 and then 20 give 40
            // rows.
            listKuhlmanProduct!!.addAll(listKuhlmanProduct!!.size, list)
        }
        notifyDataSetChanged()
    }
}
