/*
 * Binds a Day15WeatherDataBean into a row that lays a two-line temperature chart over a horizontal
 * list of day columns. convert first pulls the day and night temperatures into int arrays for the
 * chart. It then sizes the chart to the combined width of all columns, so each chart point lines
 * up with its column. Last, it attaches a fresh inner adapter that fills each column from its
 * DayWeatherBean. Missing array entries are shown as "-" through getShowString.
 */
package com.melnovio.weather.view.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtarix.lib.common.utils.DensityUtil
import com.obtarix.lib.common.utils.StringUtils
import com.melnovio.weather.R
import com.melnovio.weather.bean.BaseWeatherBean
import com.melnovio.weather.bean.Day15WeatherDataBean
import com.melnovio.weather.bean.DayWeatherBean
import com.melnovio.weather.utils.WeatherResourceUtils
import com.melnovio.weather.view.chart.DoubleLineChartView

class Day15ViewHolder(itemView: View) : BaseWeatherViewHolder(itemView) {

    /**
     * Each column is one fifth of the screen width less 8dp, so five days fit across the screen;
     * for example, on a 1080px screen where dp2px(8f) is 24, that gives (1080 - 24) / 5 = 211px.
     */
    private val mItemW = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(8f)) / 5

    override fun convert(helper: BaseViewHolder, weatherBean: BaseWeatherBean) {
        // A wrong bean type or an empty list hides the whole row rather than leaving stale content
        // in a recycled holder.
        if (weatherBean !is Day15WeatherDataBean || weatherBean.list.isEmpty()) {
            helper.itemView.visibility = View.GONE
            return
        }
        // Visibility is set back explicitly because a recycled holder may have been hidden by an
        // earlier bind.
        helper.itemView.visibility = View.VISIBLE
        // Index 0 of each day's temperature array feeds the day line and index 1 the night line. A
        // day without the pair gets the chart's missing marker, -1000.
        val tempDay = IntArray(weatherBean.list.size)
        val tempNight = IntArray(weatherBean.list.size)

        weatherBean.list.forEachIndexed { index, dayWeatherBean ->
            tempDay[index] = dayWeatherBean.temperature?.let { StringUtils.toInt(it[0]) } ?: -1000
            tempNight[index] = dayWeatherBean.temperature?.let { StringUtils.toInt(it[1]) } ?: -1000
        }

        helper.getView<DoubleLineChartView>(R.id.double_line_chat_view).apply {
            // The chart is as wide as all the columns together: 15 days at 211px gives 3165px.
            // requestLayout applies the changed width, and invalidate redraws it with the new
            // arrays.
            layoutParams.width = mItemW * weatherBean.list.size
            setTempDay(tempDay)
            setTempNight(tempNight)
            requestLayout()
            invalidate()
        }

        helper.getView<RecyclerView>(R.id.rv_15_day_container).apply {
            // Each bind installs a new layout manager and adapter, so the list is rebuilt from
            // weatherBean.list rather than diffed.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
                initialPrefetchItemCount = 5
            }
            adapter = Day15WeatherAdapter(weatherBean.list)
        }
    }

    /**
     * 未来15天适配器
     */
    private inner class Day15WeatherAdapter(list: ArrayList<DayWeatherBean>) : BaseQuickAdapter<DayWeatherBean, BaseViewHolder>(R.layout.child_15_day_content, list) {
        override fun convert(helper: BaseViewHolder, item: DayWeatherBean) {
            // The first column is dimmed to 0.4 throughout. Column 1 gets 0.7 for wind level and
            // 0.4 for the date, and later columns 0.7 and 0.5. backAlpha applies to every other
            // view.
            val (backAlpha, middleAlpha, textAlpha) = when (helper.adapterPosition) {
                0 -> Triple(0.4f, 0.4f, 0.4f)
                1 -> Triple(1f, 0.7f, 0.4f)
                else -> Triple(1f, 0.7f, 0.5f)
            }
            helper.itemView.layoutParams?.apply {
                width = mItemW
            }
            helper.getView<TextView>(R.id.weather_week_day_txt)?.apply {
                text = item.dayofweek
                alpha = backAlpha
            }

            helper.getView<TextView>(R.id.weather_week_day_time)?.apply {
                // Dots in the short date become slashes, so "3.15" shows as "3/15".
                text = item.shortDay.replace(".", "/")
                alpha = textAlpha
            }
            helper.getView<ImageView>(R.id.day_weather_icon)?.apply {
                // Index 0 of the weather array is the day condition; the icon uses element 1 of
                // the resource ids returned for it.
                setImageResource(WeatherResourceUtils.getWeatherImageId(getShowString(item.weather, 0))[1])
                alpha = backAlpha
            }

            helper.getView<TextView>(R.id.day_weather_condition)?.apply {
                text = getShowString(item.weatherDescription)
                // Descriptions of up to three characters show at 16sp, and longer ones shrink to
                // 12sp to fit the column.
                textSize = when {
                    text.length <= 3 -> 16f
                    else -> 12f
                }
                alpha = backAlpha
            }

            helper.getView<TextView>(R.id.day_weather_temper)?.apply {
                // Index 0 of the temperature array is the day value. The U+00B0 degree sign is
                // appended only to a real value, never to the "-" placeholder.
                var dayTemper = getShowString(item.temperature)
                if (dayTemper != "-") dayTemper += 0x00B0.toChar()
                text = dayTemper
                alpha = backAlpha
            }

            val tempNight = getShowString(item.temperature, 1)
            helper.getView<TextView>(R.id.night_weather_temper)?.apply {
                text = if (tempNight != "-") tempNight + 0x00B0.toChar() else tempNight
                alpha = backAlpha
            }
            helper.getView<TextView>(R.id.night_weather_condition)?.apply {
                // Index 1 of the description array holds the night condition, with the same
                // 3-character size rule as the day text.
                text = getShowString(item.weatherDescription, 1)
                alpha = backAlpha
                textSize = when {
                    text.length > 3 -> 12f
                    else -> 16f
                }
            }
            helper.getView<ImageView>(R.id.night_weather_icon)?.apply {
                setImageResource(WeatherResourceUtils.getWeatherImageId(getShowString(item.weather, 1))[1])
                alpha = backAlpha
            }
            helper.getView<TextView>(R.id.weather_wind_direction).apply {
                text = getShowString(item.wind)
                alpha = backAlpha
            }

            helper.getView<TextView>(R.id.weather_wind_level)?.apply {
                text = getShowString(item.windLevel)
                alpha = middleAlpha
            }
        }

        /**
         * Returns "-" when the array is null, too short for the index, or holds null there; for
         * example, a one-element array read at index 1 gives "-".
         */
        private fun getShowString(str: Array<String?>?, index: Int = 0): String {
            if (str == null || str.size <= index || str[index] == null) return "-"
            return str[index]!!
        }
    }
}
