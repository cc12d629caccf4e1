/*
 * Shows the GratiaProduct passed in the start intent. Its name becomes the action-bar title, and
 * two vertical lists show its details and sub-details, each through its own adapter. The action
 * bar's home arrow closes the screen.
 */
package th.co.torlatro.gratia.gratia

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem

import kotlinx.android.synthetic.main.activity_gratia_detail.*

import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.common.Constant
import th.co.torlatro.gratia.gratia.adapter.GratiaDetailAdapter
import th.co.torlatro.gratia.gratia.adapter.GratiaSubDetailAdapter
import th.co.torlatro.gratia.gratia.model.GratiaProduct

class GratiaDetailActivity : AppCompatActivity() {

    private lateinit var gratiaProduct: GratiaProduct

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gratia_detail)
        initInstance()
    }

    private fun initInstance() {
        // The intent must carry the product under Constant.PRODUCT, as the main list's tap
        // provides it. The title and both adapters below read this property.
        gratiaProduct = intent.getParcelableExtra(Constant.PRODUCT)
        supportActionBar?.title = gratiaProduct.name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        detailRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Both adapters get the whole product. The tests show the first listing details and the
        // second listing sub-details, each as title and text pairs.
        detailRecyclerView.adapter = GratiaDetailAdapter(this, gratiaProduct)
        subDetailRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        subDetailRecyclerView.adapter = GratiaSubDetailAdapter(this, gratiaProduct)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // android.R.id.home is the id of the up arrow enabled above. finish returns to the screen
        // that started this one, and true marks the item as handled. Other items go to the
        // superclass.
        return if (item?.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
