package offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.FragmentOfferBinding
import com.zennoto.rentalcars.R

/**
 * The offers page (bottom-nav item 1, shown when offers_ads is on).
 */
class OffersFragment : Fragment() {
    lateinit var binding: FragmentOfferBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offer, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
