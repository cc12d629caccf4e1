/*
 * Shows the product received under Constant.PRODUCT, which KuhlmannDetailActivity's detailClick
 * sends, as a vertical list built by SubDetailAdapter. onCreate must set the layout before
 * initInstance, because initInstance reaches the recyclerView through the layout's synthetic view
 * references.
 */
package th.co.torlatro.gratia.kuhlmann

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem

import kotlinx.android.synthetic.main.activity_sub_detail.*

import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.common.Constant
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct

class SubDetailActivity : AppCompatActivity() {

    /**
     * Declared lateinit as a non-null type, so the intent has to carry the product extra, or the
     * assignment in initInstance fails.
     */
    private lateinit var kuhlmannProduct: KuhlmannProduct

    private lateinit var adapter: SubDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_detail)


        initInstance()
    }

    private fun initInstance() {
        kuhlmannProduct = intent.getParcelableExtra(Constant.PRODUCT)

        supportActionBar?.title = kuhlmannProduct.name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        // The adapter is built with the product already read, so it has to come after the intent
        // extra is loaded.
        adapter = SubDetailAdapter(kuhlmannProduct, this, this)

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
    }

    /**
     * Pressing the up arrow finishes this screen and returns to the product detail activity that
     * started it.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item?.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
