/*
 * Turns a play mode into what the mode controls show. For a given mode it gives a colour and an
 * icon marking whether that mode is the one in CustomPlayerManager.playModel. For the current mode
 * it gives the Chinese label and a white icon. Every icon goes through getDrawableById, which sets
 * its bounds before returning it.
 */
package com.weather.audio.manager

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.obtarix.lib.util.AppResourcesUtil
import com.weather.audio.R
import com.weather.audio.player.CustomPlayerManager
import com.weather.audio.player.model.PlayModel

object PlayerHelper {
    /** 获取指定播放模式的文字颜色和图标 */
    fun getModelTextColorAndSelectDrawable(playMode: PlayModel):Pair<Int,Drawable>{
        // The current mode is read once, so the colour and the icon both compare against the same
        // value. For example, with random current, asking for PLAY_MODEL_RANDOM gives color_1E9DFF
        // and ic_random_model_blue, while any other mode gives color_6B6B6B and its _gray icon.
        val playModel = CustomPlayerManager.playModel

        //获取颜色
        @ColorInt val color = AppResourcesUtil.getColor(if (playMode == playModel) R.color.color_1E9DFF else R.color.color_6B6B6B)

        //图标
        val drawable = when (playMode) {
            PlayModel.PLAY_MODEL_LIST_LOOP -> getDrawableById(if(playModel == playMode) R.drawable.ic_cyclic_model_blue else R.drawable.ic_cyclic_model_gray)
            PlayModel.PLAY_MODEL_RANDOM -> getDrawableById(if(playModel == playMode) R.drawable.ic_random_model_blue else R.drawable.ic_random_model_gray)
            PlayModel.PLAY_MODEL_SINGLE_LOOP -> getDrawableById(if(playModel == playMode) R.drawable.ic_single_model_blue else R.drawable.ic_single_model_gray)
        }

        return color to drawable
    }

    private fun getTextByModel(playMode: PlayModel):String{
        return when (playMode) {
            PlayModel.PLAY_MODEL_LIST_LOOP -> "循环播放"
            PlayModel.PLAY_MODEL_SINGLE_LOOP -> "单曲循环"
            PlayModel.PLAY_MODEL_RANDOM -> "随机播放"
        }
    }

    fun getCurrentActiveModelAndDrawable():Pair<String,Drawable>{
        val playModel = CustomPlayerManager.playModel
        val model = getTextByModel(playModel)
        return model to when(playModel){
            PlayModel.PLAY_MODEL_RANDOM -> getDrawableById(R.drawable.ic_random_model_white)
            PlayModel.PLAY_MODEL_LIST_LOOP -> getDrawableById(R.drawable.ic_cyclic_model_white)
            PlayModel.PLAY_MODEL_SINGLE_LOOP -> getDrawableById(R.drawable.ic_single_model_white)
        }
    }

    /**
     * Sets the bounds to the drawable's minimum size, since a Drawable starts with empty bounds.
     * The !! throws NullPointerException if AppResourcesUtil returns no drawable for the id.
     */
    private fun getDrawableById(id:Int):Drawable{
        return AppResourcesUtil.getDrawable(id)?.also {
            it.setBounds(0,0,it.minimumWidth,it.minimumHeight)
        }!!
    }
}
