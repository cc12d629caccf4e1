/*
 * Fills a row's four cells, item1 to item4, with the fixed labels Grade C, Grade D, Grade P and
 * Grade R on every bind.
 */
package th.co.torlatro.gratia.kuhlmann.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct

class TopicViewHolder(var view: View) : RecyclerView.ViewHolder(view.rootView) {

    fun bindView(product: KuhlmannProduct) {
        view.findViewById<TextView>(R.id.item1).text = "Grade C"
        view.findViewById<TextView>(R.id.item2).text = "Grade D"
        view.findViewById<TextView>(R.id.item3).text = "Grade P"
        view.findViewById<TextView>(R.id.item4).text = "Grade R"
    }

}
