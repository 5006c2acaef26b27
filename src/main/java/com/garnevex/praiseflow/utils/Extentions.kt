/*
 * Loads remote images into ImageViews through Glide and shows short toasts. Both top-level
 * loadImage functions forward to Extentions.loadImage, so the placeholder and error drawable are
 * set in one place.
 */
package com.garnevex.praiseflow.utils

import android.content.Context
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.garnevex.praiseflow.R

/**
 * Loads images with Glide; the placeholder shows while loading and when the url fails.
 */
object Extentions {
    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(imageView)
            .load(url)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(imageView)
    }
}

/**
 * The JvmName keeps this extension apart from the top-level loadImage below. Both would otherwise
 * compile to the same static JVM signature, loadImage(ImageView, String).
 */
@JvmName("loadImageInto")
fun ImageView.loadImage(url: String?) = Extentions.loadImage(this, url)

fun loadImage(imageView: ImageView, url: String?) = Extentions.loadImage(imageView, url)

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
