package com.dravovel.high5

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.AppDatabase
import com.dravovel.high5.room.DataRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Runs a test in the app as Android starts it: MyApplication, the sample content in stubs/storage. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    /** Robolectric makes a new application for each test (before @Before); the process-wide instances must follow it. */
    @Before
    fun forgetProcessInstances() {
        listOf(AppDatabase::class.java, FirebaseAuth::class.java, FirebaseFirestore::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        app.dataRepository = DataRepository(app)
    }

    /** The device's network: Wi-Fi (which CheckNetwork counts) or none. */
    fun network(wifi: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(wifi)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (wifi) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        connectivity.allNetworks.forEach { shadowOf(connectivity).setNetworkCapabilities(it, capabilities) }
    }

    /** Runs the main looper until [done], while Volley, the file server and AsyncTask work in the background. */
    fun idleUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** An onboarded user: signed in anonymously, with the course and [localeMain] words downloaded into Room. */
    fun signedInWithContent(localeMain: String = "en_US") {
        network(wifi = true)
        FirebaseAuth.getInstance().signInAnonymously()
        TinyDB.localeMain = localeMain
        app.checkUpdates("test", TinyDB.localeLearn, localeMain)
        val marker = app.dataRepository.isUpdated("all", "all", "test")
        marker.observeForever { }
        idleUntil("content download") { !marker.value.isNullOrEmpty() }
        TinyDB.updated = true
    }
}
