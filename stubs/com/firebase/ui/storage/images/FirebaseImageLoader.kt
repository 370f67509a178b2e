// Stand-in for FirebaseUI Storage's Glide loader: loads a StorageReference's bytes for Glide.
package com.firebase.ui.storage.images

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.StorageReference
import java.io.ByteArrayInputStream
import java.io.InputStream

class FirebaseImageLoader : ModelLoader<StorageReference, InputStream> {

    override fun buildLoadData(
        model: StorageReference, width: Int, height: Int, options: Options
    ): ModelLoader.LoadData<InputStream> = ModelLoader.LoadData(ObjectKey(model.path), Fetcher(model))

    override fun handles(model: StorageReference) = true

    class Factory : ModelLoaderFactory<StorageReference, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<StorageReference, InputStream> =
            FirebaseImageLoader()

        override fun teardown() {}
    }

    private class Fetcher(private val ref: StorageReference) : DataFetcher<InputStream> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                callback.onDataReady(ByteArrayInputStream(Tasks.await(ref.getBytes(Long.MAX_VALUE))))
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {}

        /**
         * Cancel does nothing here, while FirebaseUI's fetcher cancels its running download task.
         */
        override fun cancel() {}

        override fun getDataClass() = InputStream::class.java

        override fun getDataSource() = DataSource.REMOTE
    }
}
