package com.garnevex.praiseflow.responses

/** One banner of a banner section: the same shape as a slide, [SliderObj]. */
typealias BannerObj = SliderObj
