/*
 * Feeds one KuhlmannProduct's detail images into a RecyclerView, one row per entry in
 * detailImages, each inflated from sub_detail_item and bound by SubDetailViewHolder. The holder
 * picks its image from its own adapterPosition and uses the Activity to measure the screen.
 */
package th.co.torlatro.gratia.kuhlmann

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct

class SubDetailAdapter(product: KuhlmannProduct, context: Context, activity: Activity) :
    RecyclerView.Adapter<SubDetailViewHolder>() {

    var kuhlmannProduct: KuhlmannProduct = product
    private var mContext: Context = context
    private var mActivity: Activity = activity
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SubDetailViewHolder {
        return SubDetailViewHolder(
            LayoutInflater.from(parent!!.context).inflate(R.layout.sub_detail_item, parent, false)
        )
    }

    /**
     * Throws if detailImages is null; an empty list shows no rows.
     */
    override fun getItemCount(): Int = kuhlmannProduct.detailImages!!.size

    override fun onBindViewHolder(holder: SubDetailViewHolder?, position: Int) {
        holder?.bindView(kuhlmannProduct, mActivity)
    }
}
