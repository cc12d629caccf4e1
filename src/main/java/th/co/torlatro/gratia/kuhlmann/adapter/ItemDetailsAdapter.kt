/*
 * Lays out a product's item details as a table. getItemViewType marks position 0 as a topic header
 * and every later position as a description row, and onCreateViewHolder inflates topic_layout or
 * desc_layout to match. onBindViewHolder hands the whole product to whichever holder it gets, and
 * the holders index into itemDetails themselves. The header offset of one must therefore agree
 * between getItemCount and DescViewHolder.
 */
package th.co.torlatro.gratia.kuhlmann.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.common.Constant
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct

class ItemDetailsAdapter(context: Context, kuhlmannProduct: KuhlmannProduct) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mContext: Context = context
    private var product:KuhlmannProduct = kuhlmannProduct

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            Constant.TYPE_TOPIC_GRADE -> {
                val view  = View.inflate(parent!!.context, R.layout.topic_layout, null)
                return TopicViewHolder(view)
            }
            else -> {
                val view  = View.inflate(parent!!.context, R.layout.desc_layout, null)
                return DescViewHolder(view)
            }
        }
    }

    /**
     * With three details the list has four rows: the header plus rows 1–3, which map to details
     * 0–2. With no details the header is dropped too, so nothing shows. A null itemDetails throws.
     */
    override fun getItemCount(): Int {
            return if (product.itemDetails!!.isEmpty()) {
                0
            } else {
                product.itemDetails!!.size + 1
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is TopicViewHolder) {
            holder.bindView(product)
        } else if (holder is DescViewHolder) {
            holder.bindView(product)
        }
    }

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> Constant.TYPE_TOPIC_GRADE
        else -> Constant.TYPE_DESC_GRADE
    }
}
