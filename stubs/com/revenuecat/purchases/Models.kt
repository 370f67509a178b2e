// Stand-in for RevenueCat's data classes.
package com.revenuecat.purchases

import com.android.billingclient.api.SkuDetails

/**
 * Message only; the real error also has a code.
 */
class PurchasesError(val message: String)

class PurchaserInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> = all.filterValues { it.isActive }
}

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class Offerings(val current: Offering?)

class Offering(val identifier: String, val monthly: Package?, val annual: Package?)

class Package(val identifier: String, val product: SkuDetails)
