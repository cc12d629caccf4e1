/*
 * Binds one Category into a list row: it sets the data-binding variable, loads the cover image
 * with a placeholder shown until it arrives, and forwards row taps to a callback passed in by the
 * caller.
 */
package th.co.torlatro.gratia.kuhlmann.viewholder

import android.support.v7.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.databinding.KuhlmannListViewBinding
import th.co.torlatro.gratia.kuhlmann.model.Category

class KuhlmannListViewHolder(var view: KuhlmannListViewBinding) : RecyclerView.ViewHolder(view.root) {

    fun bind(category: Category?, itemClick: ((Category) -> Unit)?) {
        val requestOption = RequestOptions()
                .placeholder(R.drawable.place_holder)

        view.category = category
        Glide.with(view.root)
                .load(category?.coverImageUrl)
                .apply(requestOption)
                .into(view.imageList)

        view.root.setOnClickListener {
            // A null category or a null callback makes the tap do nothing.
            category?.let { itemClick?.invoke(it) }
        }
    }
}
