/*
 * Lists matching cities as province-->city-->county lines and colors the first occurrence of the
 * current search text in each line.
 */
package com.melnovio.weather.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnovio.weather.R
import com.melnovio.weather.city.bean.CityDb

class SearchAddressAdapter : BaseQuickAdapter<CityDb, BaseViewHolder>(R.layout.adapter_search_result) {

    /**
     * Empty means no highlighting.
     */
    private var mSearchStr = ""

    /**
     * Only affects rows bound afterwards; rows already shown keep their old highlight until
     * rebound.
     */
    fun setSearchStr(str: String) {
        mSearchStr = str
    }

    override fun convert(helper: BaseViewHolder, bean: CityDb) {
        val text = "${bean.province}-->${bean.city}-->${bean.county}"
        val result = SpannableString(text)
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#12b0ff"))
        val length = mSearchStr.length
        if (length > 0) {
            // Searches the joined text, so a match may span a separator; e.g. "A-->B-->C" with
            // search "B" gives index 4 and colors 4 until 5. Case-sensitive and first match only.
            val searchIndex = result.indexOf(mSearchStr)
            if (searchIndex >= 0) {
                result.setSpan(
                    foregroundColorSpan,
                    searchIndex,
                    searchIndex + mSearchStr.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        helper.setText(R.id.tv_search_name, result)
    }
}
