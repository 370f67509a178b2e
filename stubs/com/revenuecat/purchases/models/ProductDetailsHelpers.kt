// Stand-in for RevenueCat's ProductDetailsHelpers: the product already is billing's SkuDetails.
package com.revenuecat.purchases.models

import com.android.billingclient.api.SkuDetails

object ProductDetailsHelpers {
    @JvmStatic
    fun getSkuDetails(product: SkuDetails): SkuDetails = product
}
