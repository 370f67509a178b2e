package com.dravovel.high5.helper

/**
 * Per-app settings for one App entry: store links, language, hidden-word limit, flag value and
 * platform identifiers.
 */
class AppInfo(
    val app: App,
    val playStoreUrl: String,
    val firebaseDirectLink: String,
    val language: String,
    @Suppress("unused")
    val locale: String,
    @Suppress("unused")
    val appBackupName: String,
    val hiddenWordLimit: Int,
    val socialMetaImageUrl: String,
    @Suppress("unused")
    val androidPackageName: String,
    @Suppress("unused")
    val iosBundleId: String,
    @Suppress("unused")
    val iosAppStoreId: String,
    val flag: Int
    )
