/*
 * Binds one subcategory row: txtSublist shows the name, and tapping it reports the subcategory and
 * the tapped view, then marks that view selected.
 */
package th.co.torlatro.gratia.kuhlmann.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.kuhlmann.model.SubCategories

class MenuViewHolder(var view: View) : RecyclerView.ViewHolder(view.rootView) {

    fun bindView(subCategories: SubCategories?, itemClick: ((SubCategories, View) -> Unit)?, selectFirst: Boolean) {
        // This lambda's view is the tapped TextView, which shadows the row view.
        view .findViewById<TextView>(R.id.txtSublist).setOnClickListener{ view ->
            subCategories?.let {
                itemClick?.invoke(it, view)
            }
            // This class only ever sets selection to true and never clears it.
            setSelect(view)
        }
        // !! throws if subCategories or its name is null; "Grade_A" would show as "Grade A".
        view .findViewById<TextView>(R.id.txtSublist).text = subCategories?.name!!.replace("_", " ")
        // Binding row 0 on open simulates a tap. This selects the first entry and reports it
        // through itemClick.
        if (selectFirst && adapterPosition == 0) {
            view .findViewById<TextView>(R.id.txtSublist).callOnClick()
        }
    }

    private fun setSelect(it: View?) {
        it?.isSelected = true
    }
}
