/*
 * Routes the user on every start of this screen, based on the Firebase sign-in state. An anonymous
 * user goes on to DownloadAllActivity or UpdateCheckActivity, depending on the TinyDB.updated
 * flag. A non-anonymous user is signed out and sent to AuthActivity, as is the case with no user
 * at all.
 */
package com.dravovel.high5.aui.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.dravovel.high5.aui.auth.auth.AuthActivity
import com.dravovel.high5.aui.base.DownloadAllActivity
import com.dravovel.high5.aui.start.UpdateCheckActivity
import com.dravovel.high5.helper.TinyDB
import com.google.firebase.auth.FirebaseAuth

private const val TAG = "SplashScreenActivity"

class StartScreenActivity : AppCompatActivity() {

    private var mAuth: FirebaseAuth? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so that direct(), called from onStart, which runs after onCreate, finds a
        // FirebaseAuth instance.
        mAuth = FirebaseAuth.getInstance()
    }


    override fun onStart() {
        super.onStart()
        //First check whether someone is already authenticated
        direct()
    }

    private fun direct() {
        val currentUser = mAuth?.currentUser
        if (currentUser != null) {
            //found a signed-in user
            if (currentUser.isAnonymous) {
                // When TinyDB.updated is true, the update check is skipped and downloading starts
                // directly.
                val startIntent: Intent = if (TinyDB.updated)
                    Intent(this, DownloadAllActivity::class.java)
                else
                    Intent(this, UpdateCheckActivity::class.java)
                startActivity(startIntent)
                // Each branch calls finish(), so Back from the next screen does not return to this
                // routing screen.
                finish()
            } else {
                Log.e(TAG, "current user is not anonymous")
                // Signing out first means AuthActivity starts with no current user.
                mAuth!!.signOut()
                Intent(this, AuthActivity::class.java).also { intent ->
                    startActivity(intent)
                    finish()
                }
            }
        } else {
            //no signed-in user - please sign in!
            Log.e(TAG, "current user == null")
            Intent(this, AuthActivity::class.java).also { intent ->
                startActivity(intent)
                finish()
            }
        }
    }

}
