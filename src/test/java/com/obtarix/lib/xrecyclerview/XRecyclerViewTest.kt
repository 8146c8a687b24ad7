/*
 * Exercises XRecyclerView with a three-row adapter. The list wraps the adapter with a header row
 * at position 0 and a footer row after the data, calls LoadingListener.onRefresh after a pull-down
 * drag and onLoadMore when scrolling goes idle at the end. The first test shows that a second pull
 * or a second idle state while a refresh or load is under way adds no call, and that
 * refreshComplete and loadMoreComplete allow the next one. The second test shows
 * BaseAdapterWithXRecyclerView still offsets data positions by one with pull refresh turned off.
 */
package com.obtarix.lib.xrecyclerview

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtarix.lib.LibTestSupport
import com.obtarix.lib.common.BaseAdapterWithXRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XRecyclerViewTest {

    /**
     * Three plain TextViews labelled by their data position, few enough that the whole list fits
     * on screen and the footer is visible.
     */
    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "row $position"
        }

        override fun getItemCount() = 3
    }

    /**
     * A down at y 10, a move to y 610 and an up make a 600 px downward drag in 100 ms of event
     * time.
     */
    private fun pull(list: XRecyclerView) {
        val t = SystemClock.uptimeMillis()
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10f, 610f, 0))
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10f, 610f, 0))
        // 400 ms of looper time lets the header's release animation run before the next step.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
    }

    @Test
    fun refreshAndLoadMoreCallTheListenerUntilComplete() {
        LibTestSupport.setUpApp()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = XRecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = Rows()
        activity.setContentView(list)
        ShadowLooper.idleMainLooper()
        val calls = mutableListOf<String>()
        list.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                calls += "refresh"
            }

            override fun onLoadMore() {
                calls += "more"
            }
        })

        // Rows 1..3 hold the adapter's items between the header row and the footer row.
        assertEquals(5, list.adapter!!.itemCount)
        // Adapter position 1 holds data row 0, which confirms the header offset of one.
        assertEquals("row 0", (list.findViewHolderForAdapterPosition(1)!!.itemView as TextView).text)

        pull(list)
        // This second pull comes while the first refresh is still running and adds no call.
        pull(list)
        list.refreshComplete()
        // Two seconds let the header go back to its resting state before the next pull.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        pull(list)
        // Two calls: one for the first pull, one for the pull after refreshComplete.
        assertEquals(listOf("refresh", "refresh"), calls)

        calls.clear()
        // The last pull started a refresh, so it is ended before the load-more steps.
        list.refreshComplete()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The list is already at its end, so an idle state starts a load.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        // A second idle while loading adds no call.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        list.loadMoreComplete()
        // After loadMoreComplete the next idle state starts another load.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        assertEquals(listOf("more", "more"), calls)
        // Position 4 is the footer (header, three rows, footer), which stays visible while
        // loading.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(4)!!.itemView.visibility)
    }

    @Test
    fun dataPositionsCountTheHeaderRowWithPullRefreshOff() {
        LibTestSupport.setUpApp()
        val list = XRecyclerView(Robolectric.buildActivity(Activity::class.java).setup().get())
        val adapter = object : BaseAdapterWithXRecyclerView<String, BaseViewHolder>(0) {
            override fun convert(holder: BaseViewHolder, item: String) {}
        }
        adapter.setList(listOf("a", "b"))
        // Pull refresh is turned off before the adapter is attached.
        list.setPullRefreshEnabled(false)
        list.adapter = adapter

        // Position 1 maps to data index 0, "a", and "b" at data index 1 maps back to position 2,
        // so the header row is still counted.
        assertEquals("a", adapter.getDataByPosition(1))
        assertEquals(2, adapter.getDataPosition("b"))
    }
}
