/*
 * Keeps one ongoing media-control notification for the current track and wires its buttons to
 * broadcasts. updateNotify(Track) stores title, author and playing state in the object's fields,
 * starts a cover load and posts the notification. setIsPlaying and the cover callback rebuild the
 * notification from those same fields. Each build creates the channel if needed, fills a big and a
 * normal RemoteViews layout, and posts under one fixed id, so the new notification replaces the
 * old one. The button PendingIntents carry bare action strings, so registerListenNotifyReceiver
 * must run before clicks can reach AudioNotifyActionReceiver.
 */
package com.weather.audio.player.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obtarix.lib.common.ext.checkNotNull
import com.obtarix.lib.common.image.ImageLoader
import com.obtarix.lib.common.utils.AppUtils
import com.obtarix.lib.common.utils.StringUtils
import com.weather.audio.R
import com.weather.audio.player.receiver.AudioNotifyActionReceiver
import com.ximalaya.ting.android.opensdk.model.track.Track

object PlayerNotifyManager {
    private const val LISTENING_NOTIFY_NAME = "通知栏"
    private const val LISTENING_NOTIFY_DESCRIPTION = "播放音乐"
    private const val LISTENING_CHANNEL_ID = "audio_play_channel_id"
    /**
     * Fixed id used by every notify call, so each post replaces the notification already shown
     * rather than adding a second one.
     */
    const val LISTENING_NOTIFY_ID = 300
    private var mNotifyManager: NotificationManager? = null
    private var mAudioNotifyActionReceiver: AudioNotifyActionReceiver? = null

    /**
     * 注册监听播放栏事件的广播
     */
    fun registerListenNotifyReceiver() {
        // The guard makes repeated calls register only once; the field also serves as the
        // registered flag that unregisterListenNotifyReceiver checks.
        if (mAudioNotifyActionReceiver == null) {
            mAudioNotifyActionReceiver = AudioNotifyActionReceiver()
            // The filter holds the same four action strings that initRemoteView puts into the
            // button PendingIntents, which is how notification clicks reach this receiver.
            val filter = IntentFilter()
            //注册监听点击popm播放音乐广播action
            filter.addAction(AudioNotifyActionReceiver.ACTION_NOTIFICATION_PREVIOUS_CLICK)
            filter.addAction(AudioNotifyActionReceiver.ACTION_NOTIFICATION_START_CLICK)
            filter.addAction(AudioNotifyActionReceiver.ACTION_NOTIFICATION_NEXT_CLICK)
            filter.addAction(AudioNotifyActionReceiver.KEY_TO_AUDIO_DETAIL)
            AppUtils.getContext().registerReceiver(mAudioNotifyActionReceiver, filter)
        }
    }

    /**
     * 取消监听播放栏事件的广播
     */
    fun unregisterListenNotifyReceiver() {
        if (mAudioNotifyActionReceiver != null) {
            AppUtils.getContext().unregisterReceiver(mAudioNotifyActionReceiver)
            // Clearing the field lets a later registerListenNotifyReceiver register a fresh
            // receiver.
            mAudioNotifyActionReceiver = null
        }
    }

    /**
     * 发送播放栏点击事件广播
     */
    fun sendListenNotifyBroadcast(action: String?) {
        // Null or empty actions are dropped without sending anything.
        if (!StringUtils.isEmpty(action)) {
            // The intent names the receiver class directly, unlike the implicit intents used by
            // the notification buttons.
            val intent = Intent(AppUtils.getContext(), AudioNotifyActionReceiver::class.java)
            intent.action = action
            AppUtils.getContext().sendBroadcast(intent)
        }
    }

    fun updateNotify() {
        if (mNotifyManager == null) {
            mNotifyManager = getNotificationManager()
        }
        // If buildNotification returns null, nothing is posted and any notification already shown
        // stays as it was.
        buildNotification()?.let { mNotifyManager!!.notify(LISTENING_NOTIFY_ID, it) }
    }

    fun buildNotification(): Notification? {
        // Called for its side effect: on API 26+ it creates the channel that the builder below
        // names, and that channel has to exist before the notification is posted.
        getNotificationManager()
        val builderCompat: NotificationCompat.Builder
        // Before API 26 there are no channels, so the builder is created without a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builderCompat = NotificationCompat.Builder(AppUtils.getContext(), LISTENING_CHANNEL_ID)
        } else {
            builderCompat = NotificationCompat.Builder(AppUtils.getContext())
        }
        // Ongoing and not auto-cancelled, so tapping or swiping does not remove it; title and text
        // are empty because the custom views below supply the visible content.
        builderCompat.setSmallIcon(R.drawable.icon_launcher)
            .setContentTitle("")
            .setContentText("")
            .setAutoCancel(false)
            .setOngoing(true)
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_MAX) //设置该通知优先级
            .setVisibility(Notification.VISIBILITY_PUBLIC)
        // Precondition: mAudioName and mAudioAuthor must already be set, and updateNotify(Track)
        // does this by turning a null track into empty strings. While they are still null the !!
        // throws, as when setIsPlaying(true) runs before any updateNotify(Track).
        val isSuccess = setCustomContentView(builderCompat, mBpCover, mAudioName!!, mAudioAuthor!!)
        if (isSuccess) {
            return builderCompat.build()
        }
        return null
    }

    /**
     * 获取NotificationManager
     */
    fun getNotificationManager(): NotificationManager {
        // Lazy: the service lookup and channel creation happen only on the first call, and later
        // calls return the cached manager.
        if (mNotifyManager == null) {
            mNotifyManager = AppUtils.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // 初始化通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                val channel = NotificationChannel(LISTENING_CHANNEL_ID, LISTENING_NOTIFY_NAME, NotificationManager.IMPORTANCE_DEFAULT)
                // Lights, vibration and sound are turned off, so the frequent reposts on track or
                // state changes stay silent.
                channel.description = LISTENING_NOTIFY_DESCRIPTION
                channel.enableLights(false)
                channel.enableVibration(false)
                channel.setSound(null, null)
                channel.enableLights(false)
                channel.lightColor = Color.BLUE
                channel.setShowBadge(true) // 是否显示角标
                // Register the channel with the system; you can't change the importance or other notification behaviors after this
                mNotifyManager!!.createNotificationChannel(channel)
            }
        }
        return mNotifyManager!!
    }

    /**
     * Current track state read by every rebuild; initRemoteView takes the play/pause icon from
     * mIsPlaying rather than from a parameter.
     */
    private var mAudioName: String? = null
    private var mAudioAuthor: String? = null
    /**
     * Cover bitmap from the last completed load, replaced only by a newer successful load; while
     * it is null, the launcher icon is shown instead.
     */
    private var mBpCover: Bitmap? = null
    private var mIsPlaying: Boolean = false
    private var mCoverUrl: String? = null

    /**
     * 创建自定义view
     */
    private fun setCustomContentView(builder: NotificationCompat.Builder?, bpCover: Bitmap?, audioName: String, audioAuthor: String): Boolean {
        //根据包名，布局id构建出一个RemoteViews
        val remoteViews = RemoteViews(AppUtils.getContext().packageName, R.layout.notify_audio_play_big_layout)

        // The same content goes into both layouts: the big view for the expanded notification and
        // the normal one for the collapsed state.
        initRemoteView(remoteViews, bpCover, audioName, audioAuthor)
        builder!!.setCustomBigContentView(remoteViews)

        val normalRemoteViews = RemoteViews(AppUtils.getContext().packageName, R.layout.notify_audio_play_layout)
        initRemoteView(normalRemoteViews, bpCover, audioName, audioAuthor)
        builder.setCustomContentView(normalRemoteViews)

        // Snapshot of what was last rendered; the cover URL and playing flag come from the fields,
        // not from the parameters.
        this.mLastAudioName = audioName
        this.mLastAudioAuthor = audioAuthor
        this.mLastCoverUrl = mCoverUrl
        this.mLastIsPlaying = mIsPlaying
        return true
    }

    /**
     * Text, cover, play/pause icon and all four click targets are set on every call, because each
     * build starts from a fresh RemoteViews.
     */
    private fun initRemoteView(remoteViews: RemoteViews, bpCover: Bitmap?, audioName: String?, audioAuthor: String?) {
        remoteViews.setTextViewText(R.id.tv_audio_title, audioName)
        remoteViews.setTextViewText(R.id.tv_audio_author, audioAuthor)

        if (bpCover != null) {
            remoteViews.setImageViewBitmap(R.id.iv_audio_cover, bpCover)
        } else {
            remoteViews.setImageViewResource(R.id.iv_audio_cover, R.drawable.icon_launcher)
        }

        // While playing, the button shows the pause icon, and a tap sends
        // ACTION_NOTIFICATION_START_CLICK, which the receiver turns into a pause.
        if (mIsPlaying) {//音乐是否正在播放
            remoteViews.setImageViewResource(
                R.id.iv_audio_start,
                R.drawable.notify_btn_dark_pause_normal
            )
        } else {
            remoteViews.setImageViewResource(
                R.id.iv_audio_start,
                R.drawable.notify_btn_dark_play_normal
            )
        }
        remoteViews.setImageViewResource(R.id.iv_audio_pre, R.drawable.notify_btn_dark_prev_normal)
        remoteViews.setImageViewResource(R.id.iv_audio_next, R.drawable.notify_btn_dark_next_normal)

        //上一曲
        val previous: PendingIntent =
            getActionPendingIntent(AudioNotifyActionReceiver.ACTION_NOTIFICATION_PREVIOUS_CLICK)
        remoteViews.setOnClickPendingIntent(R.id.iv_audio_pre, previous)
        val start: PendingIntent =
            getActionPendingIntent(AudioNotifyActionReceiver.ACTION_NOTIFICATION_START_CLICK)
        remoteViews.setOnClickPendingIntent(R.id.iv_audio_start, start)
        val next: PendingIntent =
            getActionPendingIntent(AudioNotifyActionReceiver.ACTION_NOTIFICATION_NEXT_CLICK)
        remoteViews.setOnClickPendingIntent(R.id.iv_audio_next, next)
        val toAudioDetail =
            getActionPendingIntent(AudioNotifyActionReceiver.KEY_TO_AUDIO_DETAIL)
        // A tap anywhere on the root layout sends KEY_TO_AUDIO_DETAIL.
        remoteViews.setOnClickPendingIntent(R.id.rl_audio_notify, toAudioDetail)
    }

    /**
     * 获取通知栏上面按钮的pendingintent
     */
    private fun getActionPendingIntent(action: String?): PendingIntent {
        // An implicit intent with only an action, so it is delivered through the filter set up in
        // registerListenNotifyReceiver. All buttons share request code 0, but PendingIntent
        // matching compares the intent action, so each action still gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT reuses an existing one.
        val intent = Intent(action)
        return PendingIntent.getBroadcast(
            AppUtils.getContext(),
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * 异步获取图片bitmap
     *
     */
    fun getAudioCoverAsyn(audioBean: Track?) {
        // Null tracks and tracks without a small cover URL start no load, which leaves mBpCover as
        // it is.
        if (audioBean != null) {
            val coverUrlSmall: String? = audioBean.coverUrlSmall
            if (coverUrlSmall.checkNotNull()) {
                ImageLoader.withBitmap(
                    AppUtils.getContext(),
                    coverUrlSmall,
                    object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Storing the bitmap and calling updateNotify() reposts the
                            // notification with the new cover, so one track change posts twice:
                            // once before the cover arrives and once after.
                            mBpCover = resource
                            mCoverUrl = coverUrlSmall
                            updateNotify()
                        }

                        // Nothing is released here, so mBpCover keeps the bitmap after the target
                        // is cleared.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }
    }

    /**
     * 更新Notification
     */
    fun updateNotify(audioBean: Track?) {
        // A non-null track counts as playing; a null track gives an empty title and author and
        // shows the play icon.
        mIsPlaying = audioBean != null
        mAudioName = audioBean?.trackTitle ?: ""
        mAudioAuthor = audioBean?.announcer?.nickname ?: ""
        // The load is asynchronous, so the post below uses the cover held so far, and the callback
        // posts again with the new one.
        getAudioCoverAsyn(audioBean)
        updateNotify()
    }

    //上次操作，记录
    private var mLastCoverUrl: String? = null //记录上次封面
    private var mLastAudioName: String? = null //记录当前音频名
    private var mLastAudioAuthor: String? = null //记录当前音频作者
    private var mLastIsPlaying: Boolean = false //记录是否在播放

    /**
     * 设置是否播放状态：更新notification的图标
     */
    fun setIsPlaying(isPlaying: Boolean) {
        // A call that repeats the current state returns early and causes no rebuild or repost.
        if (mIsPlaying == isPlaying) {
            return
        }
        mIsPlaying = isPlaying
        updateNotify()
    }
}
