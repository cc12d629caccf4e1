/*
 * Binds one product row: it sets the binding's product, makes a tap report that product, and loads
 * the first image's URL into imageList with Glide.
 */
package th.co.torlatro.gratia.kuhlmann.adapter

import android.support.v7.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.databinding.KuhlmanSublistItemBinding
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct

class KuhlmannSublistViewHolder(var view: KuhlmanSublistItemBinding) : RecyclerView.ViewHolder(view.root) {
    fun bindView(kuhlmannProduct: KuhlmannProduct?, itemClick: ((KuhlmannProduct) -> Unit)?) {
        view.product = kuhlmannProduct
        // The listener is replaced on every bind, so a recycled row reports only its current
        // product; a null product makes taps do nothing.
        view.root.setOnClickListener {
            kuhlmannProduct?.let {
                itemClick?.invoke(it)
            }
        }

        // A product without images falls back to the placeholder
        Glide
            .with(view.root)
            .load(kuhlmannProduct?.images?.getOrNull(0)?.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.place_holder))
            .into(view.imageList)
    }
}
