/*
 * First onboarding screen. Its only action, the get-started button, opens NotificationActivity.
 */
package com.zennoto.rentalcars.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zennoto.rentalcars.R
import databinding.ActivityFirstScreenBinding
import androidx.appcompat.app.AppCompatActivity

class WelcomeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFirstScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,
            R.layout.activity_welcome
        )

        // There is no finish() here, so this screen stays on the back stack and Back from
        // NotificationActivity returns to it.
        binding.getStartedButton.setOnClickListener {
            startActivity(Intent(this, NotificationActivity::class.java))
        }

    }
}
