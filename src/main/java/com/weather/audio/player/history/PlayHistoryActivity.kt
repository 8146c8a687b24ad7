/*
 * A screen listing the stored listening history. It loads every record into a HistoryAdapter and
 * highlights the row of the track the view model reports as current. A tap converts the whole
 * displayed list into Track objects and asks the view model to play from the tapped position. The
 * screen also hosts the PlayControlView bar, wired to the same view model.
 */
package com.weather.audio.player.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtarix.lib.base.BaseActivity
import com.weather.audio.R
import com.weather.audio.databinding.FragmentPlayHistoryBinding
import com.weather.audio.play.viewmodel.AudioPlayViewModel
import com.ximalaya.ting.android.opensdk.model.track.Track

class PlayHistoryActivity : BaseActivity() {
    private val mAudioPlayViewModel by viewModels<AudioPlayViewModel>()

    companion object {
        fun goHistory(context: Context) {
            val intent = Intent(context, PlayHistoryActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
    private val mBinding by lazy {
        // Found through the window's decor view, so it works only once the layout from getLayoutId
        // is set.
        FragmentPlayHistoryBinding.bind(window.decorView.findViewById(R.id.cl_root))
    }

    override fun getLayoutId(): Int = R.layout.fragment_play_history

    override fun initViewAndData(savedInstanceState: Bundle?) {
        mBinding.rvPlayHistory.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.rvPlayHistory.adapter = mHistoryAdapter
        // The observer is registered after setList, so each selection index refers to the loaded
        // list.
        lifecycleScope.launchWhenCreated {
            val allHistory = PlayHistoryManager.getAllHistory()
            mHistoryAdapter.setList(allHistory)
            // The playing track's row is highlighted.
            mAudioPlayViewModel.mCurrentPlayAudioData.observe(this@PlayHistoryActivity) { track ->
                mHistoryAdapter.setSelect(allHistory.indexOfFirst { it.trackId == track?.dataId?.toString() })
            }
        }
        // The whole list is passed, keeping its order, so position picks the tapped track and
        // playback can go on through the rest of the history.
        mHistoryAdapter.setOnItemClickListener { _, view, position ->
            val tracks = mutableListOf<Track>()
            mHistoryAdapter.data.forEach {
                tracks.add(PlayHistoryManager.dbTransformToTrack(it))
            }
            mAudioPlayViewModel.playList(tracks, position)
        }
        mBinding.playControl.init(mAudioPlayViewModel, this)
        mBinding.ivBack.setOnClickListener { finish() }
    }

    /**
     * Lazy, so the adapter is built on first use in initViewAndData even though it is declared
     * later.
     */
    private val mHistoryAdapter by lazy { HistoryAdapter() }
}
