/*
 * Binds car search results into result rows and can show an ad in every fifth row. The display
 * order comes from arrayPositions, which maps each row to an index in cars. The ads list supplies
 * one ad per ad row, and filters supplies the policy texts. Each bind builds logo and thumbnail
 * URLs from the stored region's domain, sets the feature, location and provider texts, and starts
 * a Remote Config fetch for the holder. It also wires the select, details and action buttons back
 * to the search activity.
 */
package app.carsearch

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CarItemBinding
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.AppUtils
import app.ui.ViewUtils
import calendar.view.ClickListener
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.CarModel
import com.zennoto.rentalcars.dataprovider.FilterModel
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import actions.ActionClickListener
import callbacks.RemoteConfigCompleteListener
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class CarAdapter(
    val searchActivity: SearchMainActivity4,
    val preferences: Preferences,
    val context: SearchMainActivity4,

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Items are cast to CarModel when bound, and rows reach them only through arrayPositions.
     */
    val cars = ArrayList<Any?>()
    /**
     * Maps rows to car indices: for [3, 0], row 0 shows cars[3] and row 1 shows cars[0]. Its size
     * is the row count, but only while cars is not empty.
     */
    val arrayPositions = ArrayList<Int>()
    /**
     * An ad row at position n uses ads[n / 5], so rows 0, 5 and 10 take the first three ads.
     */
    val ads = ArrayList<Any?>()
    /**
     * Holds the policy list that the indices in each car's policies point into.
     */
    var filters :  FilterModel? = null

    init {
        FirebaseRemoteConfig.getInstance()
    }

    override fun getItemCount(): Int {
        return if (cars.isEmpty()) {
            0
        } else arrayPositions.size
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val carHolder = holder as ViewBindingHolder
        val index = arrayPositions[position]
        Timber.d("arraypos = $arrayPositions")
        val model = cars[index] as CarModel

        // every fifth row carries an ad, if there is one for it
        var adItem: AdsData? = null
        if (position % 5 == 0 && ads.isNotEmpty()) {
            try {
                // A missing ad throws and is caught, e.g. row 10 when there are only two ads. This
                // leaves adItem null, so the row shows no ad.
                adItem = ads[position / 5] as AdsData
                searchActivity.viewModel.trackImpression(adItem)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val filters = this.filters
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val binding = carHolder.binding
        val context = binding.root.context
        binding.setModel(model)
        val providerCode = model.agency?.providerCode ?: ""
        val store = preferences as SharedPrefsStore
        val region = store.region
        val providerLogos = store.agencyLogo
        var logoUrl: String?
        try {
            // Any exception from this lookup is caught below and leaves the logo null.
            val logoPath = providerLogos?.getJSONObject(providerCode)?.getString("horizontalUrl") ?: ""
            if (region != null) {
                logoUrl = (region.fullDomainName ?: "") + logoPath
                Timber.d("agencylogo $logoUrl")
                // The URL is empty only when both the domain and the path are empty, and it is
                // then treated as no logo.
                if (logoUrl == "") {
                    logoUrl = null
                }
            } else {
                logoUrl = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logoUrl = null
        }

        val thumb = model.car?.thumb
        val thumbRegion = store.region
        var thumbnailUrl: String?
        if (thumbRegion != null) {
            val domain = thumbRegion.fullDomainName ?: ""
            // A thumb that already contains http is used as it is; otherwise it is treated as a
            // path and appended to the region's domain. A null or empty thumb, or no region, gives
            // no thumbnail.
            thumbnailUrl = if (thumb != null && thumb.contains("http")) {
                thumb
            } else {
                domain + thumb
            }
            Timber.d("carthumbnail = $thumbnailUrl")
            if (thumb == null || thumb == "") {
                thumbnailUrl = null
            }
        } else {
            thumbnailUrl = null
        }
        binding.setThumbnail(thumbnailUrl)
        binding.setAgencyLogo(logoUrl)

        // A logo URL containing opaque-provider swaps the agency logo for the opaque view.
        // INVISIBLE keeps the logo's space in the layout, and a null logo counts as not opaque.
        val isOpaque = logoUrl?.contains("opaque-provider") == true
        if (isOpaque) {
            binding.viewOpaqueProvider.visibility = View.VISIBLE
            binding.imageViewAgency.visibility = View.INVISIBLE
        } else {
            binding.viewOpaqueProvider.visibility = View.GONE
            binding.imageViewAgency.visibility = View.VISIBLE
        }
        binding.setAdsData(adItem)
        Timber.d("localizedPrice ${adItem?.cpcEstimate}")
        // The fetch runs on every bind and completes asynchronously. The result goes to a listener
        // that holds this row's holder.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(RemoteConfigCompleteListener(remoteConfig, carHolder, 5, context))

        if (adItem != null) {
            // The ad logo URL is built the same way as the agency logo, after removing the padding
            // parameters. The click listener is set only on rows that got an ad.
            val adLogoPath = (adItem.logoUrl ?: "").replace("&padX=5&padY=5", "")
            val adRegion = store.region
            if (adRegion != null) {
                try {
                    val adLogoUrl = (adRegion.fullDomainName ?: "") + adLogoPath
                    Timber.d("adslogo $adLogoUrl")
                    ViewUtils.loadImage(binding.imageView91, context, adLogoUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.adContainer.setOnClickListener(ClickListener(searchActivity, adItem, position))
        }

        val locType = model.agency?.pickupLocation?.locType ?: ""
        // The pickup location type is lowercased for the lookup. Then its first letter is
        // capitalized and underscores become spaces, so a looked-up value of in_terminal shows as
        // In terminal, or as In terminal . LHR when there is an airport code.
        var locationText = AppUtils.getLocalizedString(context, locType.lowercase())
        if (locationText.isNotEmpty()) {
            locationText = locationText[0].uppercase() + locationText.substring(1)
        }
        val locationLabel = locationText.replace("_", " ")
        val airportCode = model.agency?.pickupLocation?.airportCode ?: ""
        val textViewLocation = binding.textViewLocation
        if (airportCode == "") {
            textViewLocation.text = locationLabel
        } else {
            textViewLocation.text = "$locationLabel . $airportCode"
        }

        val orSimilar = AppUtils.getLocalizedString(context, "Or similar")
        binding.textViewCarClass.text = "$orSimilar ${model.car?.carclass}"

        Timber.d("policies = ${model.filter?.policies}")
        Timber.d("policies = ${filters?.policies}")
        // Each policy entry is converted to an index into filters.policies, and its display text
        // is added as a new line. With no filters the added line is empty, and it is dropped when
        // the lines are rebuilt below.
        val policies = model.filter?.policies
        if (policies != null) {
            for (policyIndex in policies) {
                val valueDisplay = filters?.policies?.get(policyIndex.toInt())?.valueDisplay ?: ""
                textViewLocation.text = "${textViewLocation.text}\n$valueDisplay"
            }
        }

        val textViewProviders = binding.textViewProviders
        val providersContext = textViewProviders.context
        // numProviders is compared as text: any value other than 1 shows a count, while exactly 1
        // names the cheapest provider.
        if (model.numProviders != "1") {
            textViewProviders.text = providersContext.getString(2131951831) + model.numProviders +
                providersContext.getString(2131952139)
        } else {
            textViewProviders.text = providersContext.getString(2131951831) + model.cheapestProviderName
        }

        binding.actionView.setOnClickListener(ActionClickListener(searchActivity, 6))
        binding.buttonSelect.setOnClickListener(ResultButtonClickListener(searchActivity, model, position))
        binding.buttonDetails.setOnClickListener(BookingRedirectClickListener(searchActivity, model))

        val features = model.car?.features
        if (features != null) {
            // Doors and air conditioning show when any feature names them, whatever comes after.
            binding.textViewDoors.visibility = View.GONE
            binding.imageViewDoors.visibility = View.GONE
            // Both the doors and air conditioning views are hidden first on every bind, so a row
            // shows them only when this car's own features match.
            ViewUtils.hide(binding.imageViewAc)
            ViewUtils.hide(binding.textViewAc)
            for (feature in features) {
                val doors = AppUtils.getLocalizedString(context, "doors")
                if (feature.contains(doors)) {
                    // The count is the lowercased feature with the localized doors word and all
                    // spaces removed, e.g. 4 doors becomes 4. A later matching feature overwrites
                    // it.
                    binding.textViewDoors.text = feature.lowercase()
                        .replace(AppUtils.getLocalizedString(context, "doors"), "")
                        .replace(" ", "")
                    binding.textViewDoors.visibility = View.VISIBLE
                    binding.imageViewDoors.visibility = View.VISIBLE
                }

                // The localized words ("Air conditioning") are matched ignoring case too.
                val hasAc = feature.lowercase().contains(AppUtils.getLocalizedString(context, "air conditioning"), ignoreCase = true) ||
                    feature.lowercase().contains(AppUtils.getLocalizedString(context, "aircon"), ignoreCase = true) ||
                    feature.lowercase().contains(AppUtils.getLocalizedString(context, "a/c"), ignoreCase = true) ||
                    feature.lowercase().contains(AppUtils.getLocalizedString(context, "ac"))
                if (!hasAc) {
                    Timber.d("ACTEST false $position")
                    // A non-matching feature only skips ahead and never hides the views, so a
                    // match earlier in the list stays shown.
                    continue
                }
                Timber.d("ACTEST true $position")
                ViewUtils.show(binding.imageViewAc)
                ViewUtils.show(binding.textViewAc)
            }
        }

        // only the first two non-empty lines are kept, each prefixed with an icon
        val lines = textViewLocation.text.toString().split("\n")
        // Rebuilds the location text from its lines. With a location line and two policy lines,
        // only the location and the first policy remain.
        val builder = SpannableStringBuilder()
        var count = 0
        for (line in lines) {
            if (line.isNotEmpty() && count < 2) {
                val drawable = context.getDrawable(2131231121)
                // The drawable's bounds must be set to its intrinsic size, or the ImageSpan would
                // draw nothing.
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val span = ImageSpan(drawable!!, ImageSpan.ALIGN_BASELINE)
                builder.append(" ")
                // The icon span covers only the space appended just before it, and each kept line
                // ends with a newline.
                builder.setSpan(span, builder.length - 1, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.append(" $line\n")
                count++
            }
        }
        textViewLocation.text = builder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val li = LayoutInflater.from(parent.context)
        val itemView = CarItemBinding.inflate(li, parent, false)
        // Wraps the inflated car item binding, which onBindViewHolder reads back through the
        // holder.
        return ViewBindingHolder(itemView)
    }
}
