/*
 * Caches the four row views once, by view id from item_result, so ResultAdapter can bind rows
 * without repeated findViewById lookups.
 */
package com.dravovel.high5.aui.lesson.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dravovel.high5.R

class ViewHolderResult(view: View): RecyclerView.ViewHolder(view) {
    var txtWord: TextView = view.findViewById(R.id.txtWord)
    var imgHeart: ImageView = view.findViewById(R.id.imgHeart)
    var imgStar: ImageView = view.findViewById(R.id.imgStar)
    var imgInfo: ImageView = view.findViewById(R.id.imgInfo)
}
