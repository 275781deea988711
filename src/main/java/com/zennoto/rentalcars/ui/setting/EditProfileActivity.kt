/*
 * Shows the signed-in Firebase user's display name and email on a card layout and attaches
 * ProfileClickListener instances, with indexes 0 and 1, to the icon and the card. It builds a
 * SharedPrefsStore over the private "M4_CarRental" preferences file. A back-press flag is set in
 * onBackPressed, passed to AppUtils.logAppClose in onStop and then cleared.
 */
package com.zennoto.rentalcars.ui.setting

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import app.databinding.CategoryCardBinding
import profile.ProfileClickListener
import app.store.SharedPrefsStore
import app.ui.AppUtils

@Suppress("DEPRECATION")
class EditProfileActivity : AppCompatActivity() {
    private lateinit var binding: CategoryCardBinding
    private lateinit var auth: FirebaseAuth
    private lateinit var preferences: SharedPrefsStore

    /**
     * Tells onStop whether the stop followed a back press. It starts false and is reset after
     * every stop.
     */
    private var backPressed = false

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after the super call. onStop runs later in the lifecycle, so it already sees true.
        backPressed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CategoryCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        auth = Firebase.auth
        val preferences: SharedPreferences =
            getSharedPreferences("M4_CarRental", MODE_PRIVATE)
        this.preferences = SharedPrefsStore(preferences)

        val user = auth.currentUser
        // With no signed-in user, both text views keep their layout defaults.
        user?.let {
            binding.subtitleText.text = it.displayName
            binding.titleText.text = it.email
        }

        binding.iconView.setOnClickListener(
            ProfileClickListener(this, 0)
        )

        binding.cardView.setOnClickListener(
            ProfileClickListener(this, 1)
        )

    }

    override fun onStop() {
        super.onStop()
        AppUtils.logAppClose(this, "edit_profile_screen", backPressed)
        // Cleared so that a later stop without a back press is not reported as one.
        backPressed = false
    }
}
