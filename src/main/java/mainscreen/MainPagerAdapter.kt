/*
 * Serves pages straight from fragmentList, so the list must be filled before the pager asks for
 * items. The list's size is the page count.
 */
package mainscreen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The main screen's pages, in bottom-nav order; MainActivity4 fills fragmentList.
 */
class MainPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    var fragmentList: MutableList<Fragment> = ArrayList()

    override fun getItemCount(): Int = fragmentList.size

    /**
     * Hands back the list's own instance at that position.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
