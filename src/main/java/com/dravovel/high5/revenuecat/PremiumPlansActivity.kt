package com.dravovel.high5.revenuecat

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.SkuDetails
import com.dravovel.high5.R
import com.dravovel.high5.aui.app.MyApplication
import com.dravovel.high5.aui.base.MainActivity
import com.dravovel.high5.databinding.ActivityPremiumPlansBinding
import com.dravovel.high5.helper.TinyDB
import com.dravovel.high5.room.DataRepository
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith
import com.revenuecat.purchases.restorePurchasesWith
import com.revenuecat.purchases.models.ProductDetailsHelpers
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.ceil
import kotlinx.coroutines.launch

class PremiumPlansActivity : AppCompatActivity() {

    lateinit var binding: ActivityPremiumPlansBinding
    lateinit var logger: AppEventsLogger


    override fun onResume() {
        super.onResume()
        // Fetched on every resume, so coming back to this screen refreshes the prices. Errors are
        // only logged.
        Purchases.sharedInstance.getOfferingsWith(
                { error -> showError(error) },
                { offerings -> showScreen(offerings) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumPlansBinding.inflate(layoutInflater)
        setContentView(binding.root)

        logger = AppEventsLogger.newLogger(this);

        // OR keeps the existing paint flags while adding strike-through.
        binding.txtTopYearlyPrice.paintFlags = binding.txtTopYearlyPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        binding.btnBack.setOnClickListener { finish() }

        binding.btnRestore.setOnClickListener {
            binding.btnRestore.text = getString(R.string.loading)
            Purchases.sharedInstance.restorePurchasesWith(
                    { error -> showError(error) },
                    {
                        binding.btnRestore.text = getString(R.string.restore_purchases)
                        checkForProEntitlement(it)
                    }
            )
        }


        // With no offerings yet, this shows the progress frame and hides the plans until the fetch
        // in onResume calls back.
        showScreen()


        // Tied to the activity lifecycle, so the count query is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            val totalWord = DataRepository(MyApplication.getInstance()).getTotalWordsCount(
                    TinyDB.localeLearn, TinyDB.localeMain)

            // The string resource holds the placeholder "#wordNumber", which is replaced by the
            // count.
            binding.txtTotalWords.text = getString(R.string.total_words_number).replace("#wordNumber", totalWord.toString())
        }

        // Any later purchaser-info update also runs the entitlement check, so an entitlement
        // granted elsewhere still closes this screen.
        Purchases.sharedInstance.setUpdatedPurchaserInfoListener(this::checkForProEntitlement)

    }

    fun showScreen(offerings: Offerings? = null) {
        if (offerings == null) {
            binding.frameProgressBar.visibility = View.VISIBLE
            binding.layoutPlans.visibility = View.INVISIBLE
        } else {
            val offering = offerings.current
            if (offering != null) {
                setupMonthlyButton(offering.monthly)
                setupAnnualButton(offering.annual)

                // Ten months, so this matches the struck-through reference price set in
                // setupMonthlyButton.
                var p1 = offering.monthly?.product?.priceAmountMicros?.toDouble()?.times(10)

                var p2 = offering.annual?.product?.priceAmountMicros?.toDouble()

                // Savings of the annual plan against ten monthly payments, rounded up. For
                // example, monthly 5,000,000 micros and annual 30,000,000 give p1 = 50,000,000, so
                // (50 − 30) / 50 × 100 = 40, shown as "-40%".
                val discount = (ceil(((p1!! - p2!!) / p1 * 100))).toInt()
                binding.txtProfitForYear.text = "-$discount%"

                binding.frameProgressBar.visibility = View.GONE
                binding.layoutPlans.visibility = View.VISIBLE
            } else {
                showError("Error loading current offering")
            }
        }
    }

    private fun setupMonthlyButton(monthlyPackage: Package?) {
        val product = monthlyPackage?.product
        if (monthlyPackage != null && product != null) {

            binding.txt1MonthPrice.text = product.price
            binding.txt1MonthPrice2.text = product.price

            // Ten monthly payments, shown struck through as the reference price for the annual
            // plan.
            binding.txtTopYearlyPrice.text = getTimesPrice(ProductDetailsHelpers.getSkuDetails(product), 10f)

            binding.layout1Month.setOnClickListener { makePurchase(monthlyPackage) }
        } else {
            showError("Error loading monthly package")
        }
    }

    private fun setupAnnualButton(annualPackage: Package?) {
        val product = annualPackage?.product
        if (annualPackage != null && product != null) {
            val price = product.price
            binding.txt1YearPrice.text = price

            binding.layout1Year.setOnClickListener { makePurchase(annualPackage) }

        } else {
            showError("Error loading annual package")
        }
    }


    private fun getDoublePrice(skuDetail: SkuDetails): String {
        val formatter = NumberFormat.getCurrencyInstance()
        formatter.currency = Currency.getInstance(skuDetail.priceCurrencyCode)
        val price = formatter.format(
                ceil(
                        (skuDetail.priceAmountMicros / 1000000.0) * 2
                )
        )

        return price
    }

    private fun getDividedPrice(skuDetail: SkuDetails, divide: Float): String {
        val formatter = NumberFormat.getCurrencyInstance()
        formatter.currency = Currency.getInstance(skuDetail.priceCurrencyCode)
        val price = formatter.format(
                ((skuDetail.priceAmountMicros / 1000000.0 / divide * 100).toInt().toFloat() / 100f)
        )

        return price
    }

    private fun getTimesPrice(skuDetail: SkuDetails, times: Float): String {
        val formatter = NumberFormat.getCurrencyInstance()
        formatter.currency = Currency.getInstance(skuDetail.priceCurrencyCode)
        // The unit price is rounded up to a whole amount before multiplying, so 4.99 becomes 5 and
        // times 10 gives 50. The currency comes from the SKU, and the number format from the
        // device locale.
        val price = formatter.format(
                ceil(skuDetail.priceAmountMicros / 1000000.0).times(times)
        )

        return price
    }


    private fun makePurchase(packageToPurchase: Package) {
        Purchases.sharedInstance.purchasePackageWith(this, packageToPurchase,
                { purchasesError, userCancelled ->
                    if (!userCancelled) {
                        // A cancel by the user is not reported as an error.
                        showError(purchasesError)
                    }
                }, { _, purchaserInfo ->

            val price = packageToPurchase.product.priceAmountMicros / 1000000.0
            val currency = packageToPurchase.product.priceCurrencyCode

            // The price is sent in whole currency units (micros / 1,000,000), with the currency
            // code as a parameter.
            logSubscribeEvent(currency, price)

            checkForProEntitlement(purchaserInfo)
        }
        )
    }


    internal fun logSubscribeEvent(currency: String, price: Double) {
        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
        logger.logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE, price, params)
    }

    internal fun checkForProEntitlement(purchaserInfo: PurchaserInfo) {

        // Any active entitlement counts, not a specific one.
        if (purchaserInfo.entitlements.active.isNotEmpty()) {
            // Grant user "pro" access

            startActivity(Intent(this, MainActivity::class.java).apply {
                // Clearing the task leaves MainActivity as the only activity, so Back cannot
                // return to this screen.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            finish()

        }
    }

    private fun showError(message: String) {
        Log.e("Purchases Sample", message)
    }

    private fun showError(error: PurchasesError) {
        showError(error.message)
    }


}
