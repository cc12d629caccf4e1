/*
 * Displays one product that arrives in the launching intent under Constant.PRODUCT. onCreate sets
 * the data-binding layout, then initInstance reads the product into a field, and only after that
 * can initData read it. initData fills the banner slider from the product's images, shows the
 * price and the first detail entry, and hides whichever buttons or list have no data behind them.
 * The two click handlers pass the same product on to SubDetailActivity or ColorDetailActivity.
 */
package th.co.torlatro.gratia.kuhlmann

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import android.view.View

import com.stfalcon.frescoimageviewer.ImageViewer

import kotlinx.android.synthetic.main.activity_kuhlmann_detail.*

import ss.com.bannerslider.banners.Banner
import ss.com.bannerslider.banners.RemoteBanner

import th.co.torlatro.gratia.BR
import th.co.torlatro.gratia.R
import th.co.torlatro.gratia.common.Constant
import th.co.torlatro.gratia.databinding.ActivityKuhlmannDetailBinding
import th.co.torlatro.gratia.kuhlmann.adapter.ItemDetailsAdapter
import th.co.torlatro.gratia.kuhlmann.model.KuhlmannProduct

class KuhlmannDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityKuhlmannDetailBinding
    /**
     * Stays null until initInstance reads the intent extra, so every later method depends on
     * initInstance having run first.
     */
    private var kuhlmannProduct: KuhlmannProduct? = null
    /**
     * Holds the banners handed to the slider, and its size also decides whether slides loop.
     */
    private var listBanner = ArrayList<Banner>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kuhlmann_detail)

        initInstance()
        initData()

    }

    private fun initInstance() {
        kuhlmannProduct = intent.getParcelableExtra(Constant.PRODUCT)
        // Binds the product to the layout's data-binding variable
        binding.setVariable(BR.product, kuhlmannProduct)
        binding.executePendingBindings()

        supportActionBar?.title = kuhlmannProduct?.name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
    }

    private fun initData() {
        val listRemoteBanner = ArrayList<RemoteBanner>().apply {
            // The !! throws here if the product or its image list is null, so the extra must carry
            // a non-null image list.
            kuhlmannProduct?.images!!.forEach {
                add(RemoteBanner(it.imageUrl))
            }
        }
        listBanner.addAll(listRemoteBanner)
        with(bannerView) {
            setBanners(listBanner)
            // Looping turns off only when there is exactly one image: one image gives a static
            // slide, while three images loop.
            setLoopSlides(listBanner.size != 1)

            // The slider gives the tapped index, so the full-screen viewer opens on the same
            // image, reading each URL from the product's own image list.
            setOnBannerClickListener { position ->
                ImageViewer.Builder(this@KuhlmannDetailActivity, kuhlmannProduct?.images)
                        .setFormatter { it.imageUrl }
                        .setStartPosition(position)
                        .setBackgroundColorRes(R.color.blackTrans70)
                        .show()
            }
        }
        // The price is compared as text, so only the exact string "0" hides it; any other value is
        // passed to Constant.formatNumberWithCommas.
        if (!kuhlmannProduct?.price?.equals("0")!!) {
            txtPrice.text = Constant.formatNumberWithCommas(kuhlmannProduct?.price)
        } else{
            txtPrice.visibility = View.GONE
        }

        // Only the first entry of the details list is shown on this screen.
        txtDetailTitle.text = kuhlmannProduct?.details?.get(0)?.title
        txtDetailText.text = kuhlmannProduct?.details?.get(0)?.text

        // The Detail and Color buttons disappear when the product has no images to show on those
        // screens.
        if (kuhlmannProduct?.detailImages!!.isEmpty()) btnDetail.visibility = View.GONE
        if (kuhlmannProduct?.colorImages!!.isEmpty()) btnColor.visibility = View.GONE
        if (kuhlmannProduct?.itemDetails!!.isNotEmpty()) {
            detailRecyclerView.visibility = View.VISIBLE
            initRecycler()
        } else {
            detailRecyclerView.visibility = View.GONE
        }
    }

    private fun initRecycler() {
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = ItemDetailsAdapter(this, kuhlmannProduct!!)
        detailRecyclerView.apply {
            layoutManager = linearLayoutManager
            this.adapter = adapter
        }
    }

    /**
     * detailClick and colorClick take a View so that they match the signature Android needs for a
     * handler named in a layout's onClick attribute.
     */
    fun detailClick(view: View) {
        startActivity(Intent(this, SubDetailActivity::class.java).putExtra(Constant.PRODUCT, kuhlmannProduct))
    }

    fun colorClick(view: View) {
        startActivity(Intent(this, ColorDetailActivity::class.java).putExtra(Constant.PRODUCT, kuhlmannProduct))
    }

    /**
     * The toolbar's up arrow simply finishes this activity, returning to whatever screen started
     * it.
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
