/*
 * Shows one product in a list row: sets it on the data binding, makes a tap pass it to the click
 * callback, and loads the product's first image into imageList with Glide, showing place_holder
 * while it loads.
 */
package th.co.torlatro.gratia.gratia.adapter

import android.support.v7.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.databinding.GratiaListItemBinding
import th.co.torlatro.gratia.gratia.model.GratiaProduct

class GratiaMainViewHolder(val view: GratiaListItemBinding) : RecyclerView.ViewHolder(view.root) {

    fun bindView(gratiaProduct: GratiaProduct?, itemClick: ((GratiaProduct) -> Unit)?) {
        view.product = gratiaProduct
        // The listener is replaced on every bind, so a recycled row reports the product it shows
        // now; with a null product or no callback a tap does nothing.
        view.root.setOnClickListener {
            if (gratiaProduct != null && itemClick != null) {
                itemClick.invoke(gratiaProduct)
            }
        }

        val requestOptions = RequestOptions().placeholder(R.drawable.place_holder)
        Glide.with(view.root)
                .load(gratiaProduct?.images?.firstOrNull()?.imageUrl)
                .apply(requestOptions)
                .into(view.imageList)
    }
}
