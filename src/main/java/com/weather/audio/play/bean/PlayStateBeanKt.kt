/*
 * Playback state codes that CustomPlayerManager posts to AudioPlayViewModel.mPlayStateChange.
 */
@file:JvmName("PlayStateBeanKt")

package com.weather.audio.play.bean

const val STATE_PLAYING = 0x01

const val STATE_PAUSE = 0x02
