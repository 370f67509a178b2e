/*
 * Holds fixed descriptive data for one language edition: its App constant, store and invite links,
 * language, vocabulary count, image URL, ids and an integer flag.
 */
package com.dravovel.high5.helper

class AppInfo(
    val app: App,
    val googleStoreUrl: String,
    val inviteLink: String,
    val language: String,
    @Suppress("unused")
    val countryCode: String,
    @Suppress("unused")
    val dictionary: String,
    val vocabulary: Int,
    val imageUrl: String,
    @Suppress("unused")
    val appId: String,
    @Suppress("unused")
    val firebaseNamespace: String,
    @Suppress("unused")
    val appleStoreId: String,
    val flag: Int
    )
