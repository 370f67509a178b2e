/*
 * Builds ViewPager pages from a list of media file names plus one closing page that shows mainLang
 * as text. Names containing .mp4 become looping videos, saved to a local video folder after the
 * first download; other names become images loaded with Glide from Firebase Storage, with a second
 * URL as fallback. The adapter is also the Glide request callback and sends failures to
 * Crashlytics and the log.
 */
package com.dravovel.high5.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dravovel.high5.GlideApp
import com.dravovel.high5.R
import com.dravovel.high5.helper.MyImageRequestListener
import com.dravovel.high5.helper.TextureVideoView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SliderAdapter(private val context: Context, private val images: List<String>, private val mainLang: String) : PagerAdapter(), MyImageRequestListener.Callback {

    // One extra page at the end shows the main language text
    override fun getCount(): Int = images.size + 1

    /**
     * instantiateItem returns the inflated page itself, so a page matches its key only by
     * identity.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {


        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_slider, null)
        val videoView = view.findViewById<TextureVideoView>(R.id.videoView)
        val imageView = view.findViewById<ImageView>(R.id.imgVShow1)
        val firebaseStorage = FirebaseStorage.getInstance()
        val storageRef = firebaseStorage.reference

        // The position equal to images.size is the extra text page; with three images that is
        // position 3.
        if (position == images.size) {
            imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.stageInsideTextViewBG))
            view.findViewById<TextView>(R.id.textView).text = mainLang
        } else if (images[position].contains(".mp4")) {
            val videoSource = "https://firebasestorage.googleapis.com/v0/b/app-bucket.example/o/dravovel%2Fvideo%2F[fileName]?alt=media"
                .replace("[fileName]", images[position])
            // The local copy goes under filesDir/video/ with .mp4 stripped, so clip.mp4 is saved
            // as video/clip; the folder is created first so the later write can open the file.
            val path = (context.filesDir.absolutePath + File.separator + "video/")
            val myFile = path + images[position].replace(".mp4", "")
            val file = File(path)
            if (!file.exists()) {

                file.mkdirs()
            }
            // Stream from the remote source while the local copy is downloaded
            if (!File(myFile).exists()) {

                // The download finishes asynchronously, so this page streams the remote URL and
                // only later visits find the saved file.
                videoDownload(myFile, images[position])
                videoView.setDataSource(videoSource)
            } else {
                videoView.setDataSource(myFile)
            }
            videoView.scaleType = TextureVideoView.ScaleType.CENTER_CROP
            videoView.play()
            videoView.isLooping = true

        } else {
            // A spinning progress drawable is the placeholder until Glide finishes or fails.
            val cpd = CircularProgressDrawable(context)
            cpd.strokeWidth = 5f
            cpd.centerRadius = 30f
            cpd.start()
            val ref = storageRef.child("dravovel/image/" + images[position])
            val bucketPath = "https://media-bucket.example/image/${images[position]}"
            // Glide loads the Storage reference first; if that fails, the error request loads the
            // same name from the bucket path, and MyImageRequestListener reports back to this
            // adapter's callbacks.
            GlideApp.with(context)
                .load(ref)
                .placeholder(cpd)
                .listener(MyImageRequestListener(this))
                .error(GlideApp.with(context).load(bucketPath))
                .into(imageView)
        }
        (container as ViewPager).addView(view, 0)
        return view
    }

    /**
     * Reads the whole object into memory in one request, then writes it to filePath; the existence
     * check skips the fetch when a copy is already there.
     */
    private fun videoDownload(filePath: String, fileNameForFirebase: String) {
        val firebaseStorage = FirebaseStorage.getInstance()
        val storageRef = firebaseStorage.reference
        val fileRef = storageRef.child("dravovel/video/").child(fileNameForFirebase)
        val localFile = File(filePath)
        if (!localFile.exists()) {
            fileRef.getBytes(Long.MAX_VALUE).addOnSuccessListener { bytes ->
                try {
                    writeToFile(bytes, filePath)
                } catch (e: IOException) {
                    // Write failures are recorded and the partial copy is removed; the page keeps
                    // streaming the remote source.
                    File(filePath).delete()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }.addOnFailureListener { exception -> FirebaseCrashlytics.getInstance().recordException(exception) }
        }
    }
    /**
     * use closes the stream even when write throws; the IOException then reaches videoDownload,
     * which deletes the partial file.
     */
    private fun writeToFile(data: ByteArray, filePath: String) {
        FileOutputStream(filePath).use { it.write(data) }
        Log.e("Video file saved", filePath)
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    /**
     * Successful image loads need no handling here.
     */
    override fun onSuccess(dataSource: String?) {
    }

    override fun onException(e: Exception?) {
        if (e != null) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        Log.e("onException: ", e?.message ?: "")
    }

    override fun onFailure(message: String?) {
        if (message != null) {
            FirebaseCrashlytics.getInstance().log(message)
            Log.e("onException: ", message)
        }
    }
}
