/*
 * Shows the about screen with a styled status bar and a clickable image. Each time the screen
 * stops, it logs whether the user left with the back button.
 */
package com.zennoto.rentalcars.ui.about

import android.os.Bundle
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import app.databinding.ImageTextBinding
import listeners.ImageClickListener
import app.ui.AppUtils

class AboutActivity4 : BaseActivity() {
    var backPressed:Boolean = false
    private lateinit var binding: ImageTextBinding
    override fun onBackPressed() {
        super.onBackPressed()
        // The flag is set after super, which finishes the activity, so the onStop that follows
        // still sees true.
        backPressed = true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window: Window = window
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        window.statusBarColor = ContextCompat.getColor(this, R.color.primaryWhite)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_about)
        binding.imageView.setOnClickListener(
            ImageClickListener(
                this,
                0
            )
        )
    }
    override fun onStop() {
        super.onStop()
        AppUtils.logAppClose(this, "about_us_screen",backPressed)
        // The flag is reset so that a later stop, after the user returns, is logged as not caused
        // by back.
        backPressed = false
    }
}
