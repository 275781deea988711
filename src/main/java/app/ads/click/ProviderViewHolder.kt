/*
 * Binds one row of the provider list from a ProviderModel and its display model. The price view
 * gets a type 0 AdClickListener that reports the provider and the button label to the
 * ProviderCallback. The display type then chooses between a provider row, with price, subtitle,
 * detail and either a title or a site logo, and a text-only row.
 */
package app.ads.click

import android.view.View
import android.widget.ImageView
import app.ui.AppUtils
import com.zennoto.rentalcars.ui.cardetail.CarDetailActivity4
import app.carsearch.ProviderCallback
import app.databinding.ProviderBinding
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.ProviderDisplayModel
import com.zennoto.rentalcars.dataprovider.ProviderModel
import logging.AppLogger
import androidx.recyclerview.widget.RecyclerView

internal class ProviderViewHolder(
    val binding: ProviderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ProviderModel, carInterface: ProviderCallback, it: ProviderDisplayModel) {
        binding.setProvider(data)

        // The listener reads the price view's text when clicked, so the callback receives the
        // "book" or "view offer" label set below.
        binding.priceView.setOnClickListener(AdClickListener(carInterface, data, this, 0))

        AppLogger.logger.d("displaylist = $it")

        // A provider shown by logo (useLogo) has the logo of its site in the title's place.
        val logoView = binding.root.findViewById<ImageView>(R.id.provider_logo)
        // A null useLogo counts as false, so the logo shows only for provider rows that ask for
        // it.
        val showLogo = it.type == "provider" && it.useLogo == true
        logoView.visibility = if (showLogo) View.VISIBLE else View.GONE
        // The region is only found when the callback is a CarDetailActivity4; with any other
        // callback no logo image is loaded here.
        val region = (carInterface as? CarDetailActivity4)?.preferences?.region
        // The URL is the region's domain plus the provider's logo path; a missing domain adds
        // nothing in front.
        if (showLogo && region != null) AppUtils.loadPng(logoView, (region.fullDomainName ?: "") + data.logoUrl)

        if (it.type == "provider") {
            binding.priceView.visibility = View.VISIBLE
            binding.subtitleView.visibility = View.VISIBLE
            binding.detailView.visibility = View.VISIBLE

            if (it.useLogo == true) {
                // INVISIBLE keeps the title's space, so the logo can take its place without the
                // row changing height.
                binding.titleView.visibility = View.INVISIBLE
            } else {
                binding.titleView.visibility = View.VISIBLE
            }

            val context = binding.priceView.context
            val buttonType = it.bookButtonType ?: "view"
            // Only the exact value "book" shows the book label; a null type defaults to "view",
            // which, like any other value, shows view offer.
            if (buttonType.equals("book")) {
                binding.priceView.text = context.getString(R.string.book)
            } else {
                binding.priceView.text = context.getString(R.string.view_offer)
            }

            val name = data.name ?: ""
            binding.titleView.text = name

        } else {
            // Text-only rows keep the price view's space but remove subtitle and detail entirely.
            binding.priceView.visibility = View.INVISIBLE
            binding.subtitleView.visibility = View.GONE
            binding.detailView.visibility = View.GONE
            binding.titleView.visibility = View.VISIBLE
            val text = it.text ?: ""
            binding.titleView.text = text
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
