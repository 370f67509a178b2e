package com.dravovel.high5.aui.base.fragment.exercise.mywords

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R

/**
 * Word pair, favourite heart and star views from words_picker_item; mainLayout is the row's root.
 */
class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val txtWordLearn: TextView = view.findViewById(R.id.txtWordLearn)
    val txtWordMain: TextView = view.findViewById(R.id.txtWordMain)
    val mainLayout: RelativeLayout = view.findViewById(R.id.mainLayout)
    val imgHeart: ImageView = view.findViewById(R.id.imgHeart)
    val imgStars: ImageView = view.findViewById(R.id.imgStars)
}
