/*
 * Checks for server-side content updates on start-up. If a network is available, it asks
 * MyApplication to run checkUpdates, passing the current timestamp and the learn and main locales.
 * It then observes UpdateCheckViewModel's isUpdated query for that same timestamp. When that
 * result becomes non-empty, it sets the TinyDB updated flag and replaces the whole task with
 * DownloadAllActivity. With no network it only shows a toast and stays on this screen.
 */
package com.dravovel.high5.aui.start

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.dravovel.high5.R
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.base.DownloadAllActivity
import com.dravovel.high5.helper.CheckNetwork
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.viewmodel.UpdateCheckViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class UpdateCheckActivity : AppCompatActivity() {

    private lateinit var updateCheckViewModel: UpdateCheckViewModel
    private lateinit var mAuth: FirebaseAuth
    private var currentUser: FirebaseUser? = null
    private lateinit var currentTime: String

    private fun launchDownloadAllActivity() {
        TinyDB.updated = true
        val intent = Intent(this, DownloadAllActivity::class.java)
        // Clearing the task and then calling finish leaves no earlier screen on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_check)
        mAuth = FirebaseAuth.getInstance()
        currentUser = mAuth.currentUser

        // A single timestamp string is passed both to checkUpdates and to the query, which ties
        // the observed result to this particular check.
        currentTime = (System.currentTimeMillis()).toString()

        updateCheckViewModel = ViewModelProvider(this).get(UpdateCheckViewModel::class.java)

        if(CheckNetwork.isNetworkAvailable(this)) {
            MyApplication.instance.checkUpdates(currentTime, TinyDB.localeLearn, TinyDB.localeMain)
            // The observer is bound to this activity's lifecycle and can fire again whenever the
            // data changes. An empty result just means no update has been recorded yet.
            updateCheckViewModel.isUpdated("all", "all", currentTime).observe(this, { isUpdated ->
                if (isUpdated.isNotEmpty()) {
                    launchDownloadAllActivity()
                }
            })
        } else {
            Toast.makeText(this, getString(R.string.check_internet_connection), Toast.LENGTH_LONG).show()
        }
    }
}
