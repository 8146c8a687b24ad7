/*
 * Keeps an in-process registry of Activity instances in the order callers register them, plus a
 * separate list for search screens. Callers add and remove entries themselves. Lookups match on
 * the class's canonical name, and the most recently added entry stands for the current screen. The
 * finishing helpers call finish() without shortening either list, so entries stay until the
 * matching remove method is called.
 */
package com.obtarix.lib.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.obtarix.lib.common.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行着的activity的管理类，单例模式
 */
public class RunningActivityManager {

    private static RunningActivityManager mInstance;

    private final List<Activity> mActivityList = new ArrayList<Activity>();

    private final List<Activity> mSearchActivityList = new ArrayList<Activity>();

    /**
     * Returns the live list rather than a copy, so a caller's changes alter the registry itself.
     */
    public List<Activity> getActivityList() {
        return mActivityList;
    }

    private RunningActivityManager() {

    }

    public static RunningActivityManager getInstance() {
        if (null == mInstance) {
            synchronized (RunningActivityManager.class) {
                if (null == mInstance) {
                    mInstance = new RunningActivityManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * A repeated add of the same instance is ignored, so each instance appears once and keeps its
     * first position.
     */
    public void addActivity(Activity pActivity) {
        if (mActivityList != null && !mActivityList.contains(pActivity)) {
            mActivityList.add(pActivity);
        }
    }

    public int getActivityListSize() {
        if (mActivityList == null) {
            return 0;
        }
        return mActivityList.size();
    }

    public void removeActivity(Activity pActivity) {
        if (mActivityList != null && mActivityList.contains(pActivity)) {
            mActivityList.remove(pActivity);
        }
    }

    /**
     * 销毁所有Activity
     */
    public void finishAll() {
        if (mActivityList == null) {
            return;
        }
        // Instances already finishing are skipped; entries stay in the list until removeActivity
        // is called for them.
        for (Activity activity : mActivityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 销毁出了特定Activity之外的所有
     */
    public void finishAllWithout(String pSpecialName) {

        // With no name given, nothing is finished at all, rather than everything.
        if (TextUtils.isEmpty(pSpecialName)) {
            return;
        }

        if (mActivityList == null) {
            return;
        }

        for (Activity activity : mActivityList) {
            // Every instance whose canonical class name equals the argument is kept, e.g. all
            // copies of "com.app.MainActivity".
            if (pSpecialName.equals(activity.getClass()
                    .getCanonicalName())) {
                continue;
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 查看Activity是否存在
     */
    public boolean isActivityRunning(String pClassName) {
        if (TextUtils.isEmpty(pClassName)) {
            return false;
        }

        if (mActivityList == null) {
            return false;
        }

        for (Activity activity : mActivityList) {
            if (pClassName.equals(activity.getClass()
                    .getCanonicalName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前运行的activity名字
     */
    public String getCurRunningActivity() {
        ActivityManager am = (ActivityManager) AppUtils.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks the system for the top activity of the most recent task, so the answer does not
        // depend on the registry and may name a class this list never saw.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        return cn.getClassName();
    }

    /**
     * activity 是否存在
     *
     * @param pClassName
     * @return Activity 不存在，返回null
     */
    public Activity getActivity(String pClassName) {
        if (TextUtils.isEmpty(pClassName)) {
            return null;
        }

        if (mActivityList == null) {
            return null;
        }

        for (Activity activity : mActivityList) {
            if (pClassName.equals(activity.getClass()
                    .getCanonicalName())) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 获取当前正在运行的Activity
     */
    public Activity getCurrentRunningActivity() {

        if (mActivityList == null || mActivityList.size() == 0) {
            return null;
        }
        // Adds append to the end, so the last entry is the most recently registered one still
        // present.
        return mActivityList.get(mActivityList.size() - 1);
    }

    /**
     * 添加启动的SearchActivity到Activity
     *
     * @param activity
     */
    public void addSearchActivity(Activity activity) {
        if (mSearchActivityList != null && !mSearchActivityList.contains(activity)) {
            mSearchActivityList.add(activity);
        }
    }

    /**
     * 移除已经关闭的SearchActivity
     */
    public void removeSearchActivity(Activity activity) {
        if (mSearchActivityList != null && mSearchActivityList.contains(activity)) {
            mSearchActivityList.remove(activity);
        }
    }

    /**
     * 关闭多余的SearchActivity
     */
    public void removeSearchActivity() {
        if (mSearchActivityList == null) {
            return;
        }
        // Keeps only the earliest search screen: with three entries it finishes indices 2 and 1
        // and leaves 0. The list itself is not shortened here.
        if (searchActivitySize() > 1) {
            for (int i = mSearchActivityList.size() - 1; i > 0; i--) {
                mSearchActivityList.get(i).finish();
            }
        }
    }

    /**
     * 查看指定类名的Activity个数
     *
     * @return 当前activity个数
     */
    public int currActivitySize(String className) {
        int ct = 0;
        for (Activity activity : mActivityList
        ) {
            // Uses getName, unlike the canonical-name lookups above, so a nested class must be
            // given as "Outer$Inner" rather than "Outer.Inner". Each matching instance adds one to
            // the count.
            if (activity.getClass()
                    .getName()
                    .equals(className)) {
                ct = ct + 1;
            }
        }
        return ct;
    }

    /**
     * 返回搜索的Activity集合数量
     */
    public int searchActivitySize() {
        if (mSearchActivityList == null || mSearchActivityList.isEmpty()) {
            return 0;
        }
        return mSearchActivityList.size();
    }

    /**
     * 清空Activity集合
     */
    public void clearAll() {
        // Only the main list is emptied and no activity is finished; the search list is left as it
        // is.
        mActivityList.clear();
    }
}
