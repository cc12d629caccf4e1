/*
 * Gives the RecyclerView one cell per entry in the product's colorImages list; each cell receives
 * the whole product and picks its own image by position.
 */
package th.co.torlatro.gratia.kuhlmann

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct

class ColorDetailAdapter(product: KuhlmannProduct): RecyclerView.Adapter<ColorDetailViewHolder>() {
    private val kuhlmannProduct = product

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ColorDetailViewHolder {
        val view = View.inflate(parent!!.context, R.layout.color_detail_item, null)
        return ColorDetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        // colorImages must not be null, or this throws.
        return kuhlmannProduct.colorImages!!.size
    }

    override fun onBindViewHolder(holder: ColorDetailViewHolder?, position: Int) {
        holder?.bindView(kuhlmannProduct)
    }
}
