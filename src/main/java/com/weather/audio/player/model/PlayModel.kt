package com.weather.audio.player.model

/**
 * Playback order modes: repeat one track, repeat the list, or shuffle.
 */
enum class PlayModel{
    PLAY_MODEL_SINGLE_LOOP,//单曲循环
    PLAY_MODEL_LIST_LOOP,//列表循环
    PLAY_MODEL_RANDOM//随机
}
