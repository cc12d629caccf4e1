/*
 * Shows one row of a product's sub-detail list: bindView picks the entry at the row position and
 * shows its title and detail.
 */
package th.co.torlatro.gratia.gratia.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.gratia.model.GratiaProduct

class SubDetailViewHolder(var view: View): RecyclerView.ViewHolder(view.rootView) {
    fun bindView(product: GratiaProduct, position: Int){
        // If subDetails is null, both texts are set to null; a position past the list's end
        // throws.
        view.findViewById<TextView>(R.id.txtDetailTitle).text = product.subDetails?.get(position)?.title
        view.findViewById<TextView>(R.id.txtValue).text = product.subDetails?.get(position)?.detail
    }
}
