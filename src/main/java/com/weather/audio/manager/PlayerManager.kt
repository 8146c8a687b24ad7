/*
 * Wraps one shared XmPlayerManager as the app-wide player. initPlayer sets up its notification,
 * registers this object as its status listener and sets list loop as the starting mode. The
 * control methods pass calls straight through to the player. Player events come back to this
 * object, which relays them to a single registered IPlayerStatusListener. Progress events reach
 * that observer only when at least 800 ms have passed since the last one relayed.
 */
package com.weather.audio.manager

import android.app.Notification
import com.obtarix.lib.common.utils.AppUtils
import com.obtarix.lib.common.utils.ToastUtils
import com.weather.audio.player.interfaces.IPlayerStatusListener
import com.weather.audio.player.model.PlayModel
import com.ximalaya.ting.android.opensdk.model.PlayableModel
import com.ximalaya.ting.android.opensdk.model.track.Track
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager
import com.ximalaya.ting.android.opensdk.player.appnotification.NotificationColorUtils
import com.ximalaya.ting.android.opensdk.player.appnotification.XmNotificationCreater
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException
import com.ximalaya.ting.android.opensdk.util.BaseUtil

/**
 * 播放器对象.
 */
object PlayerManager : IXmPlayerStatusListener {

    /**
     * Created on first access with the context from AppUtils, so every caller shares this one
     * XmPlayerManager.
     */
    val mPlayer by lazy {
        XmPlayerManager.getInstance(AppUtils.getContext())
    }

    /**
     * Holds a single observer, so registering a second one replaces the first.
     */
    private var mPlayStateObserve: IPlayerStatusListener? = null
    /**
     * Time in ms of the last relayed progress event. Starting at 0 lets the first progress event
     * through.
     */
    private var mLastCallbackTime = 0L

    fun initPlayer() {
        val context = AppUtils.getContext()
        //播放器初始化
        if (BaseUtil.isMainProcess(context)) {
            //处理通知，只在主进程处理通知
            NotificationColorUtils.isTargerSDKVersion24More = true

            val notification: Notification =
                XmNotificationCreater.getInstanse(context).initNotification(context, Class.forName("com.weather.obtarix.app.MainActivity"))

            //初始化播放器
            mPlayer.init(System.currentTimeMillis().toInt(), notification)
            //添加播放状态监听器
            mPlayer.addPlayerStatusListener(PlayerManager)
            //播放器准备成功，设置播放模式
            mPlayer.addOnConnectedListerner {
                mPlayer.playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP
            }
        }

        // In a process whose name contains :player, only the notification creator is instantiated.
        // Init and the listeners are set up in the main process alone.
        if (BaseUtil.getCurProcessName(context).contains(":player")) {
            NotificationColorUtils.isTargerSDKVersion24More = true
            XmNotificationCreater.getInstanse(context)
        }
    }


    /** 注册事件回调 */
    fun registerCallback(callback: IPlayerStatusListener) {
        mPlayStateObserve = callback
    }

    fun unregisterCallback(callback: IPlayerStatusListener) {
        // Only the observer that is held is removed; a newer one stays.
        if (mPlayStateObserve == callback) mPlayStateObserve = null
    }

    /** 播放音频资源 **/
    fun playList(list: List<Track>, startIndex: Int) {
        mPlayer.playList(list, startIndex)
    }

    fun play(index:Int){
        mPlayer.play(index)
    }

    /** 获取当前播放模式 */
    fun getPlayModel():PlayModel{
        // Any SDK mode other than single loop or random maps to PLAY_MODEL_LIST_LOOP.
        return when(mPlayer.playMode){
            XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP -> PlayModel.PLAY_MODEL_SINGLE_LOOP
            XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM -> PlayModel.PLAY_MODEL_RANDOM
            else -> PlayModel.PLAY_MODEL_LIST_LOOP
        }
    }

    /** 设置播放模式 **/
    fun setPlayModel(playModel: PlayModel) {
        when (playModel) {
            PlayModel.PLAY_MODEL_RANDOM -> {
                mPlayer.playMode = XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM
            }
            PlayModel.PLAY_MODEL_LIST_LOOP -> {
                mPlayer.playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP
            }
            PlayModel.PLAY_MODEL_SINGLE_LOOP -> {
                mPlayer.playMode = XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP
            }
        }
    }

    /** 是否播放中 **/
    fun isPlaying():Boolean{
        return mPlayer.isPlaying
    }

    /** 获取当前播放音频 **/
    fun getCurrentPlayAudio(): Track? {
        // A current sound that is not a Track comes back as null.
        return mPlayer.getCurrSound(true) as? Track
    }

    /** 获取当前进度 **/
    fun getCurrentPosition():Int{
        return mPlayer.playCurrPositon
    }

    /** 播放 */
    fun resume(){
        mPlayer.play()
    }

    /** 暂停 */
    fun pause(){
        mPlayer.pause()
    }

    /** 下一首 */
    fun next(){
        mPlayer.playNext()
    }

    /** 上一首 */
    fun prev(){
        mPlayer.playPre()
    }

    /** 指定播放进度 */
    fun seekTo(to:Int){
        mPlayer.seekTo(to)
    }

    /** 获取当前播放列表 */
    fun getPlayList(): List<Track> {
        // A null list from the SDK becomes a new empty list.
        return mPlayer.playList ?: arrayListOf()
    }

    /** 播放器状态监听 */
    override fun onPlayStart() {
        mPlayStateObserve?.onPlayStart()
    }

    override fun onPlayPause() {
        mPlayStateObserve?.onPlayPause()
    }

    override fun onPlayStop() {
        mPlayStateObserve?.onPlayStop()
    }

    override fun onSoundPlayComplete() {
        // Completion is reported as onPlayStop, so the observer cannot tell a finished sound from
        // a stop.
        mPlayStateObserve?.onPlayStop()
    }

    override fun onSoundSwitch(oldSound: PlayableModel?, newSound: PlayableModel?) {
        // Sounds that are not Track instances reach the observer as null.
        mPlayStateObserve?.onSoundSwitch(oldSound as? Track, newSound as? Track)
    }

    override fun onBufferingStart() {
    }

    override fun onBufferingStop() {
    }

    override fun onBufferProgress(progress: Int) {  }

    override fun onPlayProgress(currPos: Int, duration: Int) {
        // Suppose the last relay was stamped at 1000 ms. Events at 1500 and 1900 give gaps of 500
        // and 900, so only the one at 1900 is relayed and becomes the new stamp. The last update
        // before a pause can therefore be dropped.
        if(System.currentTimeMillis() - mLastCallbackTime < 800){
            return
        }
        mLastCallbackTime = System.currentTimeMillis()
        mPlayStateObserve?.onPlayProgress(currPos,duration)
    }

    override fun onError(exception: XmPlayerException?): Boolean {
        // The observer is told first, then a toast is shown. True is returned for every error.
        mPlayStateObserve?.onError()
        //弹出提示
        ToastUtils.showToast("网络连接异常，播放停止")
        return true
    }

    override fun onSoundPrepared() {
    }

}
