/*
 * Binds each Test record to an item_test row in a RecyclerView, showing its picture, main word,
 * right answer and user answer. onCreateViewHolder inflates the row and wraps it in ViewHolder,
 * which looks up the four views. onBindViewHolder then fills them for the given position. It asks
 * Glide to load the image by mediaName from Firebase Storage, with a second URL as the error
 * fallback.
 */
package com.dravovel.high5.aui.base.fragment.exercise.quiz

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.GlideApp
import com.dravovel.high5.R
import com.dravovel.high5.room.entity.Test
import com.google.firebase.storage.FirebaseStorage

class TestAdapter(val context: Context, val data: List<Test>) : RecyclerView.Adapter<ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_test, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val mStorageRef = FirebaseStorage.getInstance().getReference()
        // The storage path and the fallback URL both end in the same mediaName, so either source
        // serves the same file name.
        val imageRef = mStorageRef.child("dravovel/image/${data[position].mediaName}")
        var s3Url = "https://cdn.example/image/" + data[position].mediaName

        // Load from Firebase Storage, falling back to the mirrored copy on error
        GlideApp.with(context).load(imageRef).error(GlideApp.with(context).load(s3Url)).into(holder.imageView)

        holder.txtMain.text = data[position].mainWord
        holder.btnA.text = data[position].right_answer
        holder.btnB.text = data[position].user_answer
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }
}
