// Stand-in for RevenueCat's Purchases (billing): always unpaid; offerings come from a data file
// (system property "stubs.offerings", default stubs/offerings.json), a purchase fails, restore finds nothing.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import java.io.File
import org.json.JSONObject

open class Purchases protected constructor() {

    private var updatedPurchaserInfoListener: UpdatedPurchaserInfoListener? = null
    private val main = Handler(Looper.getMainLooper())

    /**
     * Only logs, and only when debug logs are on; no identifiers are collected.
     */
    open fun collectDeviceIdentifiers() {
        log("collectDeviceIdentifiers")
    }

    open fun setUpdatedPurchaserInfoListener(listener: UpdatedPurchaserInfoListener?) {
        updatedPurchaserInfoListener = listener
    }

    /**
     * Never fails: onError goes unused, unlike the real call, which can report network errors.
     */
    open fun getPurchaserInfo(onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) {
        main.post { onSuccess(unpaid()) }
    }

    open fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        val offerings = try {
            readOfferings()
        } catch (e: Exception) {
            main.post { onError(PurchasesError("Offerings could not be read: ${e.message}")) }
            return
        }
        main.post { onSuccess(offerings) }
    }

    open fun restorePurchases(onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) {
        main.post {
            val info = unpaid()
            onSuccess(info)
            updatedPurchaserInfoListener?.onReceived(info)
        }
    }

    open fun purchasePackage(
        activity: Activity,
        packageToPurchase: Package,
        onError: (PurchasesError, Boolean) -> Unit,
        onSuccess: (Purchase, PurchaserInfo) -> Unit
    ) {
        log("purchase of ${packageToPurchase.identifier} refused")
        main.post { onError(PurchasesError("The store is not available"), false) }
    }

    private fun unpaid() = PurchaserInfo(EntitlementInfos(emptyMap()))

    private fun readOfferings(): Offerings {
        val json = JSONObject(File(System.getProperty("stubs.offerings", "stubs/offerings.json")).readText())
        val current = json.getJSONObject("current")
        fun pkg(name: String) = current.optJSONObject(name)?.let { Package(name, SkuDetails(it.toString())) }
        return Offerings(Offering(current.getString("identifier"), pkg("monthly"), pkg("annual")))
    }

    private fun log(message: String) {
        if (debugLogsEnabled) Log.d("Purchases", message)
    }

    companion object {
        var debugLogsEnabled = false

        /** Set by configure; a test may set it to a double of its own. */
        lateinit var sharedInstance: Purchases

        /**
         * Context and API key go unused here, while the real configure sets up billing and the
         * backend with them.
         */
        fun configure(context: Context, apiKey: String): Purchases = Purchases().also { sharedInstance = it }
    }
}

fun interface UpdatedPurchaserInfoListener {
    fun onReceived(purchaserInfo: PurchaserInfo)
}
