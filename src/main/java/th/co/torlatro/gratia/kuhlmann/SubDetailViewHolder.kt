/*
 * Loads one detail image into a row's ImageView with Glide, sized to the full screen width and a
 * height scaled to keep the image's aspect ratio, with a placeholder while it loads. The entry
 * comes from adapterPosition, so bindView relies on the holder having a valid adapter position
 * when it is called.
 */
package th.co.torlatro.gratia.kuhlmann

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct

class SubDetailViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView) {

    var view: View = view

    fun bindView(product: KuhlmannProduct, mActivity: Activity) {
        val displayMetrics = DisplayMetrics()
        val windowsManager = mActivity.windowManager
        windowsManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // overrideOf takes width then height, so Glide decodes at screen width by the scaled
        // height. toInt truncates the height, so 540.7 becomes 540.
        val option = RequestOptions.overrideOf(
            width, scaleImage(
                product.detailImages!![adapterPosition].width.toFloat(),
                product.detailImages!![adapterPosition].height.toFloat(),
                mActivity
            ).toInt()
        )
            .placeholder(R.drawable.place_holder)
        Glide.with(view)
            .load(product.detailImages!![adapterPosition].imageUrl)
            .apply(option)
            .into(view.findViewById<ImageView>(R.id.imageDetail))
    }

    /**
     * Returns the height that keeps width:height when the width is stretched to the screen width.
     * For a 1000x500 image on a 1080-pixel screen, perWidth is 1000/1080 ≈ 0.926, and the result
     * is 500/0.926 = 540.
     */
    private fun scaleImage(width: Float, height: Float, mActivity: Activity): Float {
        val displayMetrics = DisplayMetrics()
        val windowsManager = mActivity.windowManager
        windowsManager.defaultDisplay.getMetrics(displayMetrics)
        val perWidth = width / displayMetrics.widthPixels
        return (height / perWidth)
    }
}
