/*
 * Shows a list of SubCategories as menu rows, each bound by MenuViewHolder with the click callback
 * and a flag for selecting the first entry. setSubCate must be called before the RecyclerView asks
 * for a count, since getItemCount dereferences the list with !!. Passing null replaces the list
 * with a single entry named "All" whose value is "ALL".
 */
package th.co.torlatro.gratia.kuhlmann.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.kuhlmann.model.SubCategories

class KuhlmanMenuAdapter(context: Context, callback: ((SubCategories, View) -> Unit)?) :
    RecyclerView.Adapter<MenuViewHolder>() {

    private var mContext: Context = context
    private var itemClick: ((SubCategories, View) -> Unit)? = callback
    private var subCategories: List<SubCategories>? = null
    /**
     * True until row 0 is first bound: the first entry is selected on open, not on each rebind.
     */
    private var selectFirst = true

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MenuViewHolder {
        val view = View.inflate(parent!!.context, R.layout.menu_list_item, null)
        return MenuViewHolder(view)
    }

    override fun getItemCount(): Int = subCategories!!.size

    override fun onBindViewHolder(holder: MenuViewHolder?, position: Int) {
        holder?.bindView(subCategories?.get(position), itemClick, selectFirst)
        if (position == 0) selectFirst = false
    }

    fun setSubCate(list: List<SubCategories>?) {
        if (list == null) {
            //set all Category
            val subCat = SubCategories()
            subCat.name = "All"
            subCat.value = "ALL"
            subCategories = listOf(subCat)
        } else {
            subCategories = list
        }
        // Once row 0 has been bound, selectFirst stays false, so rows of any list set later are
        // bound with false.
        notifyDataSetChanged()
    }
}
