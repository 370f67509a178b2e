/*
 * Extends Glide's registry when Glide initializes, so any request whose model is a Firebase
 * Storage reference is streamed through FirebaseImageLoader.
 */
package com.dravovel.high5

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.google.firebase.storage.StorageReference
import java.io.InputStream

/** Lets Glide load a StorageReference; Glide's compiler generates GlideApp from this module. */
@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append puts this loader after any already registered for StorageReference, so an earlier
        // match still takes priority.
        registry.append(StorageReference::class.java, InputStream::class.java, FirebaseImageLoader.Factory())
    }
}
