/*
 * Robolectric tests for the premium plans screen. The learn, exercises and settings tabs of
 * MainActivity each open it. With the default billing object it shows prices and total words, logs
 * a store error on purchase, and starts nothing on restore. PaidPurchases replaces
 * Purchases.sharedInstance so that every call succeeds at once with an active "pro" entitlement; a
 * purchase then logs a Subscribe event and restarts MainActivity in a fresh task.
 */
package com.dravovel.high5.revenuecat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.Purchase
import com.dravovel.high5.AppTest
import com.dravovel.high5.R
import com.dravovel.high5.aui.base.MainActivity
import com.dravovel.high5.helper.TinyDB
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A billing double with an active entitlement; set by tests after the app has started. */
internal class PaidPurchases : Purchases() {
    /**
     * The single "pro" entitlement is active, which the app reads as paid.
     */
    private val paid = PurchaserInfo(EntitlementInfos(mapOf("pro" to EntitlementInfo("pro", true))))
    override fun getPurchaserInfo(onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) = onSuccess(paid)
    override fun restorePurchases(onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) = onSuccess(paid)
    /**
     * Calls onSuccess right away and never onError, so the purchase path runs synchronously inside
     * the click.
     */
    override fun purchasePackage(
        activity: Activity, packageToPurchase: Package,
        onError: (PurchasesError, Boolean) -> Unit, onSuccess: (Purchase, PurchaserInfo) -> Unit
    ) = onSuccess(Purchase("{}", ""), paid)
}

class PremiumPlansActivityTest : AppTest() {

    /**
     * The condition passed to idleUntil is true from the start.
     */
    private fun plans(): PremiumPlansActivity =
        Robolectric.buildActivity(PremiumPlansActivity::class.java).setup().get().also { idleUntil("offerings") { true } }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun panelsOpenPlansWithOfferingsAndUnpaidStoreAnswers() {
        signedInWithContent()
        // The trial period is zeroed before MainActivity starts.
        TinyDB.trialPeriod = 0
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Each tab is paired with the view that opens the plans there; settings uses premiumLayout
        // rather than a button.
        for ((tab, button) in listOf(R.id.navigation_learn to R.id.buttonSeePlans,
                R.id.navigation_exercises to R.id.buttonSeePlans, R.id.navigation_settings to R.id.premiumLayout)) {
            nav.selectedItemId = tab
            // Waits until the tab's view is shown, since the tab content appears only after
            // selection.
            idleUntil("tab") { main.findViewById<View>(button)?.isShown == true }
            main.findViewById<View>(button).performClick()
            // nextStartedActivity consumes the start, so each pass checks only its own click.
            assertEquals(PremiumPlansActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }

        val activity = plans()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_plans).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frameProgressBar).visibility)
        assertEquals("$4.99", activity.text(R.id.txt1MonthPrice))
        assertEquals("$29.99", activity.text(R.id.txt1YearPrice))
        assertEquals("-40%", activity.text(R.id.txtProfitForYear))
        // 18 matches the number of downloaded main words.
        assertTrue(activity.text(R.id.txtTotalWords).contains("18"))

        activity.findViewById<View>(R.id.layout_1Month).performClick()
        // With the default billing object the purchase fails, and the error text is logged under
        // "Purchases Sample".
        idleUntil("purchase error") { ShadowLog.getLogsForTag("Purchases Sample").isNotEmpty() }
        assertEquals("The store is not available", ShadowLog.getLogsForTag("Purchases Sample").last().msg)

        activity.findViewById<View>(R.id.btnRestore).performClick()
        // The restore button is done once its text returns to the restore label.
        idleUntil("restore") { activity.text(R.id.btnRestore) == activity.getString(R.string.restore_purchases) }
        assertNull(shadowOf(activity).nextStartedActivity)
        // Neither an unpaid purchase nor a restore may log an event.
        assertTrue(ShadowLog.getLogsForTag("AppEventsLogger").isEmpty())
    }

    @Test
    fun paidPurchaseLogsSubscribeAndGoesOnToMain() {
        Purchases.sharedInstance = PaidPurchases()
        val activity = plans()
        activity.findViewById<View>(R.id.layout_1Year).performClick()
        // The AppEventsLogger stub logs "name value bundle", so dropping the bundle leaves the
        // event name and the yearly price.
        assertEquals("Subscribe 29.99", ShadowLog.getLogsForTag("AppEventsLogger").single().msg.substringBefore(" Bundle"))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // CLEAR_TASK with NEW_TASK removes the plans screen and everything under it from the task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
        assertTrue(activity.isFinishing)
    }
}
