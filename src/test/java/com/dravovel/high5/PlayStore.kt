package com.dravovel.high5

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the Play Store, which these machines lack. The shadows below (registered in robolectric.properties)
 * hand the app the Play libraries' own FakeAppUpdateManager and FakeReviewManager: one Play Store for the process,
 * made anew for each application that Robolectric starts, so that a test can make an update available and read
 * whether the immediate update flow was shown and how many review flows were launched.
 */
object PlayStore {
    private var app: Context? = null
    lateinit var updates: FakeAppUpdateManager
        private set
    var reviewsLaunched = 0
        private set
    lateinit var reviews: FakeReviewManager
        private set

    fun of(context: Context): PlayStore = apply {
        val application = context.applicationContext
        if (application !== app) {
            app = application
            updates = FakeAppUpdateManager(application)
            reviewsLaunched = 0
            reviews = object : FakeReviewManager(application) {
                override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
                    reviewsLaunched++
                    return super.launchReviewFlow(activity, reviewInfo)
                }
            }
        }
    }
}

@Implements(AppUpdateManagerFactory::class)
class ShadowAppUpdateManagerFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager = PlayStore.of(context).updates
    }
}

@Implements(ReviewManagerFactory::class)
class ShadowReviewManagerFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = PlayStore.of(context).reviews
    }
}
