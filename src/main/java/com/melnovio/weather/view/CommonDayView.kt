/*
 * Shows one day's forecast summary from a DayWeatherBean: a weather icon, a temperature range and
 * a description, with the day label taken from the XML attribute. setData hides the view when
 * given null. Otherwise it picks one of the bean's two weather entries for the icon. When the
 * label reads "今天", the choice follows a sunrise/sunset comparison; for any other label it takes
 * the entry with the larger numeric weather code.
 */
package com.melnovio.weather.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.util.AttributeSet
import android.widget.FrameLayout

import com.obtarix.lib.common.utils.AppTimeUtils
import com.obtarix.lib.common.utils.StringUtils
import com.melnovio.weather.R
import com.melnovio.weather.bean.DayWeatherBean
import com.melnovio.weather.databinding.DayViewBinding
import com.melnovio.weather.utils.WeatherResourceUtils
import com.melnovio.weather.utils.WeatherUtils

class CommonDayView : FrameLayout {
    /**
     * Inflates the layout and attaches it to this view on first access; the attribute constructor
     * triggers that at once, while the one-argument constructor defers it to the first setData
     * call.
     */
    private val mBinding by lazy { DayViewBinding.inflate(LayoutInflater.from(context), this, true) }

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        context.obtainStyledAttributes(attr, R.styleable.CommonDayView).run {
            mBinding.tvTodayTime.text = getText(0)
            recycle()
        }
    }

    fun setData(dayWeatherBean: DayWeatherBean?) {
        dayWeatherBean?.run {
            visibility = View.VISIBLE
            val weatherImageId =  weather?.let {
                // Any list without exactly two entries yields null, so the unknown-weather icon
                // below is shown instead.
                if (it.size != 2) null
                else {
                    if (mBinding.tvTodayTime.text == "今天") {
                        // 取日夜对应的图片
                        if (AppTimeUtils.compareTimeAndNow(sunRise, sunSet)) {
                            WeatherResourceUtils.getWeatherImageId(it[0])[1]
                        } else {
                            WeatherResourceUtils.getWeatherImageId(it[1])[1]
                        }
                    } else {
                        val weather0 = StringUtils.toInt(WeatherUtils.getWeatherCodeNoDay(it[0]!!))
                        val weather1 = StringUtils.toInt(WeatherUtils.getWeatherCodeNoDay(it[1]!!))
                        // Ties go to the first entry; for example, codes 3 and 7 pick the second
                        // entry's image.
                        if (weather0 >= weather1) {
                            WeatherResourceUtils.getWeatherImageId(it[0])[1]
                        } else {
                            WeatherResourceUtils.getWeatherImageId(it[1])[1]
                        }
                    }
                }}
            mBinding.ivSkyCon.setImageResource(weatherImageId ?: R.mipmap.weizhitianqi_small)
            mBinding.tvTodayTemplate.text = "${temperature?.get(0)}~${temperature?.get(1)}"
            mBinding.tvWeatherDes.text = getWeatherDesc()
        } ?: let {
            visibility = View.GONE
        }

    }
}
