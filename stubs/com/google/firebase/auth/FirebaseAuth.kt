// Stand-in for Firebase Auth (not served by any registry): a plain sign-in with no user signed
// in. currentUser stays null until a caller signs one in with updateCurrentUser; signOut clears it.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun updateCurrentUser(user: FirebaseUser): Task<Void> {
        currentUser = user
        return Tasks.forResult(null)
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
