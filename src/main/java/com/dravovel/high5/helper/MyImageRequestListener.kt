/*
 * Glide request listener that reports image load results to an optional Callback. On failure it
 * calls onException, then onFailure, then merges a trick flag into a fixed Firestore document; on
 * success it reports the data source name and sets the image on the target itself with a
 * cross-fade. With the no-argument constructor the callback stays null and only the Glide and
 * Firestore steps run.
 */
package com.dravovel.high5.helper

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

class MyImageRequestListener : RequestListener<Drawable> {

    private var callback: Callback? = null

    constructor()

    constructor(cb: Callback?) {
        callback = cb
    }

    interface Callback {
        fun onSuccess(dataSource: String?)
        fun onFailure(message: String?)
        fun onException(e: Exception?)
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onException(e)
        callback?.onFailure(e?.message)
        firebaseTrick()
        // Returning false lets Glide go on with its own failure handling, such as showing an error
        // placeholder.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onSuccess(dataSource.toString())
        // The listener sets the resource itself with a 1000 ms cross-fade, so it returns true to
        // stop Glide from setting it a second time.
        target.onResourceReady(resource, DrawableCrossFadeTransition(1000, isFirstResource))
        return true
    }

    private fun firebaseTrick() {
        // Update one field, creating the document if it does not already exist.
        val data: HashMap<String, Any> = hashMapOf()
        data["trick"] = true

        val firestore = FirebaseFirestore.getInstance()
        val documentReference = firestore.collection("feedback").document("TRICK")

        // Failures are only reported to Crashlytics; nothing reaches the caller or the Callback.
        documentReference.set(data, SetOptions.merge()).addOnSuccessListener {
        }.addOnFailureListener { e ->
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
