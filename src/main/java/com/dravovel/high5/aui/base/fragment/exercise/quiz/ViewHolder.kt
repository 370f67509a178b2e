package com.dravovel.high5.aui.base.fragment.exercise.quiz

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravovel.high5.R

//Start Of Model For Show Items Into RecyclerView
class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * item_test must define all four ids. A missing one fails here because these properties are
     * non-null.
     */
    var imageView: ImageView = view.findViewById(R.id.imageView)
    var txtMain: TextView = view.findViewById(R.id.txtMain)
    var btnA: TextView = view.findViewById(R.id.option_A)
    var btnB: TextView = view.findViewById(R.id.option_B)
}
//End Of Model For Show Items Into RecyclerView
