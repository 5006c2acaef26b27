package com.garnevex.praiseflow.adapters

import android.app.Activity
import com.garnevex.praiseflow.responses.BannerObj

/**
 * The banners of a banner section, one under another: a banner is a slide (BannerObj is SliderObj),
 * shown and opened as SliderAdapter does.
 */
class BannerAdapter(activity: Activity, bannerItem: ArrayList<BannerObj>, fromType: String) :
    SliderAdapter(activity, bannerItem, fromType)
