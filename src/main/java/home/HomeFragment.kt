/*
 * Shows one of three search pages in the home_container slot, picked by the tab row: position 1 is
 * the flight search, 2 the hotel search, and any other position the car search. onCreateView wires
 * the tab listener and shows the car page only on a fresh start. After a recreation the child
 * fragment manager restores whichever page it held.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ads.search.SearchFragment
import app.flightsearch.ui.FlightFragment
import app.hotels.HotelFragment
import com.google.android.material.tabs.TabLayout
import com.zennoto.rentalcars.R

/**
 * The home page: the car search, with the flight and hotel searches beside it on tabs.
 */
class HomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        val tabs = view.findViewById<TabLayout>(R.id.home_tabs)
        // Only a newly selected tab swaps the page; reselecting the current tab does nothing, so
        // its page is not rebuilt.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        if (savedInstanceState == null) {
            showPage(0)
        }
        return view
    }

    private fun showPage(position: Int) {
        // Each call builds a new fragment, and replace removes the page shown before without a
        // back stack, so switching back to a tab builds that page afresh.
        val page = when (position) {
            1 -> FlightFragment()
            2 -> HotelFragment()
            else -> SearchFragment()
        }
        // commit runs the transaction later on the main thread, so the new page is not yet
        // attached when this returns.
        childFragmentManager.beginTransaction().replace(R.id.home_container, page).commit()
    }
}
