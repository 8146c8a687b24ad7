package com.weather.audio.bean

//大类 bean
data class MainCategoryBean (
    var requestId: String = "",
    var localName: String = "",
    var resourceId: Int = -1

)
