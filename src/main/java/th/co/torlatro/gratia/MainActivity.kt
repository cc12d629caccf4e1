/*
 * Shows the Gratia and Kuhlmann main fragments as pages 0 and 1 of a ViewPager, and keeps the two
 * header controls' selected state in step with the page. A click on control i moves the pager to
 * page i. The page-change listener then marks only that control as selected.
 */
package th.co.torlatro.gratia

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity

import kotlinx.android.synthetic.main.activity_main.*

import th.co.torlatro.gratia.gratia.GratiaMainFragment
import th.co.torlatro.gratia.kuhlmann.KuhlmannMainFragment

/**
 * The start: the Gratia and Kuhlmann pages in a pager that does not swipe, switched by the two
 * controls above it.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Each fragment is made once, and the adapter hands back these same instances, so an index
        // into pages is also the index of its control in controls.
        val pages = listOf<Fragment>(GratiaMainFragment.newInstance(), KuhlmannMainFragment.newInstance())
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = pages[position]
            override fun getCount(): Int = pages.size
        }
        val controls = listOf(btnGratia, btnKuhlmann)
        controls.forEachIndexed { index, control -> control.setOnClickListener { viewPager.currentItem = index } }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Only one control is selected at a time. For example, position 1 selects
                // btnKuhlmann and clears btnGratia.
                controls.forEachIndexed { index, control -> control.isSelected = index == position }
            }
        })
        // The pager starts on page 0, so its control is marked here. The listener covers later
        // page changes.
        btnGratia.isSelected = true
    }
}
