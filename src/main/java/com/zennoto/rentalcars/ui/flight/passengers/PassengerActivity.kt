/*
 * Shows the flight travel-class picker and passenger counts, bound to PassengerCountViewModel
 * through data binding. On create it reads the stored traveller details, so the class list marks
 * the saved class, and then fills the list with every ClassEnum entry. View-model errors appear as
 * short toasts. The done and close buttons are both handled by PassengerActionHandler, built with
 * this activity and the codes 0 and 1. backPressed is set by back navigation, then logged and
 * reset in onStop, so each stop reports only what caused that stop.
 */
package com.zennoto.rentalcars.ui.flight.passengers

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.ClassEnum
import dagger.hilt.android.AndroidEntryPoint
import databinding.PassengerBinding
import javax.inject.Inject
import flight.passengers.ClassAdapter
import flight.passengers.PassengerCountViewModel
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.AppUtils.logAppClose
import app.ui.setOnSafeClickListener
import ads.ui.ActivityInjector
import flight.passengers.PassengerActionHandler

@AndroidEntryPoint
class PassengerActivity : BaseActivity() {

    @Inject
    lateinit var preferences: Preferences

    /**
     * Null until onCreate sets it, so every use goes through a safe call.
     */
    private var binding: PassengerBinding? = null

    // Reported with the screen-close event in onStop
    var backPressed = false

    /**
     * Lazy, so onCreate configures and attaches this one instance.
     */
    val adapter by lazy {
        ClassAdapter()
    }

    val viewModel by viewModels<PassengerCountViewModel>()

    init {
        // Registered in init so that it runs as soon as the context is available, at the start of
        // creation.
        addOnContextAvailableListener(ActivityInjector(this, 8))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // onStop runs after this, so the close event still reads true.
        backPressed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<PassengerBinding>(
            this, R.layout.activity_passenger
        )
        binding?.setViewModel(viewModel)

        binding?.lifecycleOwner = this
        setContentView(binding?.root)

        window.statusBarColor = ContextCompat.getColor(this, R.color.main_bg)

        // The cast needs the injected Preferences to be a SharedPrefsStore; any other
        // implementation throws ClassCastException here.
        val traveller = (preferences as SharedPrefsStore).getTravellerDetails()

        with(adapter) {
            // Set before the list is submitted so rows are drawn with the saved class marked.
            selectedClass = traveller.classType
            notifyDataSetChanged()
        }

        binding?.classList?.apply {
            adapter = this@PassengerActivity.adapter
            setHasFixedSize(true)
        }

        // Cleared so that a value left over from an earlier instance is not logged.
        backPressed = false

        // Every class is offered, in declaration order.
        adapter.submitList(ClassEnum.entries.toList())

        viewModel.errors.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        binding?.btnDone?.setOnSafeClickListener(PassengerActionHandler(this, 0))

        binding?.btnClose?.setOnSafeClickListener(PassengerActionHandler(this, 1))
    }

    override fun onStop() {
        super.onStop()
        logAppClose(this, "flight_passenger_screen", backPressed)
        backPressed = false
    }
}
