/*
 * Exposes the category list as LiveData. The liveData builder runs the request once an observer is
 * active and emits its single result.
 */
package com.weather.audio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.weather.audio.bean.MainCategoryBean
import com.weather.audio.manager.XMDataRequestManager

class AudioViewModel : ViewModel() {
    val mMainCategory: LiveData<List<MainCategoryBean>> = liveData {
        emit(XMDataRequestManager.getCategories())
    }
}
