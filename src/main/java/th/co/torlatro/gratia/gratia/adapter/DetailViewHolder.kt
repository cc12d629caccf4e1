/*
 * Puts the title and detail of one entry in a product's details list, chosen by position, into the
 * row's txtTitle and txtValue; when details is null, both texts are set to null.
 */
package th.co.torlatro.gratia.gratia.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.gratia.model.GratiaProduct

class DetailViewHolder(var view: View) : RecyclerView.ViewHolder(view.rootView) {
    fun bindView(gratiaProduct: GratiaProduct, position: Int) {
        view.findViewById<TextView>(R.id.txtTitle).text = gratiaProduct.details?.get(position)?.title
        view.findViewById<TextView>(R.id.txtValue).text = gratiaProduct.details?.get(position)?.detail
    }
}
