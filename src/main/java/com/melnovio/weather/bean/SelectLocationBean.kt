package com.melnovio.weather.bean

data class SelectLocationBean(
        var lng: String = "", //经度
        var lat: String = "", //纬度
        var district: String = "", //县
        var template: String = "",
        var weather:String = "") {

    /**
     * Equal when lat and lng match; district, template and weather are ignored, so hashed
     * collections merge same-coordinate locations.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SelectLocationBean)
            if (other.lat == lat && other.lng == lng)
                return true
        return false
    }

    // Only the fields compared in equals take part in the hash
    override fun hashCode(): Int {
        var result = lng.hashCode()
        result = 31 * result + lat.hashCode()
        return result
    }
}
