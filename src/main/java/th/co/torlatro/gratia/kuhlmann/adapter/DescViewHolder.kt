/*
 * Fills one grade row of the item-details table from the itemDetails entry one before its adapter
 * position. It loads that entry's image with Glide and writes gradeC, gradeD, gradeP and gradeR,
 * in that order, into items1 to items4. A grade of zero shows as " - ". Any other value is turned
 * into text and passed through Constant.formatNumberWithCommas.
 */
package th.co.torlatro.gratia.kuhlmann.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.common.Constant
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct

class DescViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView) {
    var view: View = view
    fun bindView(product: KuhlmannProduct) {
        // position 0 is the topic row, so item rows are shifted by one
        Glide.with(view)
            .load(product.itemDetails?.get(adapterPosition - 1)?.imageUrl)
            .into(view.findViewById<ImageView>(R.id.imageItem))
        // The == 0 test compares the nullable result of the safe calls. A null itemDetails or a
        // null grade is therefore not equal to 0 and falls to the else branch, where toString
        // passes the text "null" to the formatter.
        if (product.itemDetails?.get(adapterPosition - 1)?.gradeC == 0) {
            view.findViewById<TextView>(R.id.items1).text = " - "
        } else {
            view.findViewById<TextView>(R.id.items1).text =
                Constant.formatNumberWithCommas(product.itemDetails?.get(adapterPosition - 1)?.gradeC.toString())
        }

        // Each of the four blocks repeats the same zero-or-format rule, so a change to that rule
        // has to be made in every block.
        if (product.itemDetails?.get(adapterPosition - 1)?.gradeD == 0) {
            view.findViewById<TextView>(R.id.items2).text = " - "
        } else {
            view.findViewById<TextView>(R.id.items2).text =
                Constant.formatNumberWithCommas(product.itemDetails?.get(adapterPosition - 1)?.gradeD.toString())
        }

        if (product.itemDetails?.get(adapterPosition - 1)?.gradeP == 0) {
            view.findViewById<TextView>(R.id.items3).text = " - "
        } else {
            view.findViewById<TextView>(R.id.items3).text =
                Constant.formatNumberWithCommas(product.itemDetails?.get(adapterPosition - 1)?.gradeP.toString())
        }

        if (product.itemDetails?.get(adapterPosition - 1)?.gradeR == 0) {
            view.findViewById<TextView>(R.id.items4).text = " - "
        } else {
            view.findViewById<TextView>(R.id.items4).text =
                Constant.formatNumberWithCommas(product.itemDetails?.get(adapterPosition - 1)?.gradeR.toString())
        }

    }
}
