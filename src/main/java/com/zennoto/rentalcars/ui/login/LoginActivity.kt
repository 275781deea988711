/*
 * Shows the sign-in layout; its dependencies come through a listener registered at construction.
 */
package com.zennoto.rentalcars.ui.login

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ads.ui.ActivityInjector
import app.databinding.ActivityLoginBinding
import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The sign-in screen (layout activity_login), opened after signing out when the HAS_LOGIN flag is
 * on. Injected through ActivityInjector 12.
 */
@AndroidEntryPoint
class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding

    init {
        // Registered in init so the listener runs during super.onCreate, before any code that
        // follows it in onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 12))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding stays unset until here, so nothing may use it earlier.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
    }
}
