/*
 * Wires four settings rows to their screens by view id after inflating the data-bound layout, and
 * each tap starts a new activity. The binding is kept so that open can find the rows in its root.
 */
package more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.FragmentSettingBinding
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.ui.about.AboutActivity4
import com.zennoto.rentalcars.ui.currency.CurrencyActivity4
import com.zennoto.rentalcars.ui.region.RegionActivity4
import com.zennoto.rentalcars.ui.setting.EditProfileActivity

/**
 * The "more" page: the settings rows, each opening its screen.
 */
class MoreFragment : Fragment() {
    lateinit var binding: FragmentSettingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false)
        // Ties the layout's bindings to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        open(R.id.currency_row, CurrencyActivity4::class.java)
        open(R.id.region_row, RegionActivity4::class.java)
        open(R.id.about_row, AboutActivity4::class.java)
        open(R.id.profile_row, EditProfileActivity::class.java)
        return binding.root
    }

    /**
     * findViewById gives null for an id missing from the layout, and setting a listener on that
     * throws. Every id passed here must exist in fragment_setting.
     */
    private fun open(rowId: Int, screen: Class<*>) {
        binding.root.findViewById<View>(rowId).setOnClickListener {
            // requireContext is read at tap time, while the fragment is attached.
            startActivity(Intent(requireContext(), screen))
        }
    }
}
