/*
 * Loads one color image into a cell with Glide, showing a placeholder until it arrives. The image
 * is chosen by the holder's adapterPosition in colorImages, so bindView must run while the holder
 * is attached to an adapter.
 */
package th.co.torlatro.gratia.kuhlmann

import android.support.v7.widget.RecyclerView
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.color_detail_item.view.*

import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct

class ColorDetailViewHolder(view: View): RecyclerView.ViewHolder(view.rootView) {
    var view: View = view

    fun bindView(kuhlmannProduct: KuhlmannProduct) {
        val requestOptions = RequestOptions.placeholderOf(R.drawable.place_holder)
        Glide.with(view)
            .load(kuhlmannProduct.colorImages?.get(adapterPosition)?.imageUrl)
            .apply(requestOptions)
            .into(view.imageColor)
    }
}
