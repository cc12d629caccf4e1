/*
 * Lists the details entries of one fixed product, one gratia_detail_item row per entry, and lets
 * DetailViewHolder fill each row by its position.
 */
package th.co.torlatro.gratia.gratia.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.gratia.model.GratiaProduct

class GratiaDetailAdapter(private val mContext: Context, private val gratiaProduct: GratiaProduct) : RecyclerView.Adapter<DetailViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.gratia_detail_item, parent, false)
        return DetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null details list gives zero rows, so no row is bound.
        return gratiaProduct.details?.count() ?: 0
    }

    override fun onBindViewHolder(holder: DetailViewHolder?, position: Int) {
        // The whole product goes to the holder, which picks the entry at this position.
        holder?.bindView(gratiaProduct, position)
    }
}
