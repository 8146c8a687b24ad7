/*
 * Single-method callback that passes a weather background animation name, background ids and a
 * night flag.
 */
package com.melnovio.weather

fun interface ChildWeatherStateChangeListener {
    fun onUpdateWeatherBg(
        animName: String,
        animBgId: Int,
        defaultBg: Int,
        isNight :Boolean
    )
}
