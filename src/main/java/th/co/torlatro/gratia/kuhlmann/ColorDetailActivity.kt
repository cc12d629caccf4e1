/*
 * Shows one product's color images in a two-column grid, taking the product from the launching
 * intent and handing it to ColorDetailAdapter. The action bar shows the product name and an up
 * arrow that closes the screen.
 */
package th.co.torlatro.gratia.kuhlmann

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.view.MenuItem

import kotlinx.android.synthetic.main.activity_color_detail.*

import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.common.Constant
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct

class ColorDetailActivity: AppCompatActivity() {
    private lateinit var adapter: ColorDetailAdapter
    private lateinit var kuhlmannProduct: KuhlmannProduct

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_color_detail)
        initInstance()
    }

    private fun initInstance() {
        // The product must be sent under Constant.PRODUCT, since the title and adapter below rely
        // on it being set here.
        kuhlmannProduct = intent.getParcelableExtra(Constant.PRODUCT)
        supportActionBar?.title = kuhlmannProduct.name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        initData()
    }

    private fun initData() {
        adapter = ColorDetailAdapter(kuhlmannProduct)
        val mLayoutManager = GridLayoutManager(this, 2)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = adapter
    }

    /**
     * The up arrow finishes this activity instead of navigating to a parent screen; other items
     * fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
