/*
 * Lists the subDetails entries of one fixed product, one gratia_subdetail_item row per entry, in
 * the same way GratiaDetailAdapter lists its details.
 */
package th.co.torlatro.gratia.gratia.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.gratia.model.GratiaProduct

class GratiaSubDetailAdapter(private val mContext: Context,
                             private val gratiaProduct: GratiaProduct)
    : RecyclerView.Adapter<SubDetailViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SubDetailViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.gratia_subdetail_item, parent, false)
        return SubDetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null subDetails list gives zero rows, so no holder is ever bound.
        return gratiaProduct.subDetails?.count() ?: 0
    }

    override fun onBindViewHolder(holder: SubDetailViewHolder?, position: Int) {
        // The holder gets the whole product together with the position, not just one entry.
        holder?.bindView(gratiaProduct, position)
    }
}
