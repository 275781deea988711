/*
 * Final onboarding screen. Both of its buttons open MainActivity4 and finish this screen, and Back
 * starts MainActivity4 as the root of a new task. Each onStop reports the close together with
 * whether Back caused it.
 */
package com.zennoto.rentalcars.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.ui.main.MainActivity4
import databinding.ActivityOnBoardFinalScreenBinding
import androidx.appcompat.app.AppCompatActivity
import app.ui.logAppClose
import logging.AppLogger

class OnBoardingEndActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOnBoardFinalScreenBinding
    /**
     * Set by onBackPressed and read, then reset, in onStop, so only the stop right after a Back
     * press reports true.
     */
    private var backPressed = false


    override fun onBackPressed() {
        super.onBackPressed()
        backPressed = true
        val intent = Intent(this, MainActivity4::class.java)
        // CLEAR_TASK together with NEW_TASK removes the onboarding screens below, so Back from the
        // main screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding_end)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_on_boarding_end)
        binding.startButton.setOnClickListener {
            startActivity(Intent(this, MainActivity4::class.java))
            finish()
        }
        binding.closeButton.setOnClickListener {
            startActivity(Intent(this, MainActivity4::class.java))
            finish()
        }

    }

    override fun onStop() {
        super.onStop()
        logAppClose(
            "onboarding_screen", backPressed
        )
        backPressed = false
        AppLogger.log("onboarding_screen")

    }
}
