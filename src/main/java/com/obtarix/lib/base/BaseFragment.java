/*
 * A base Fragment that inflates the layout a subclass names, injects router arguments, and calls
 * initData once, on the first resume after the view exists. onResume, onPause and onHiddenChanged
 * keep mIsVisible in step and forward to the onVisible and onInvisible hooks. A single loading
 * dialog is created lazily, reused across calls, and dismissed and dropped in onDestroyView. The
 * root view consumes every touch, so touches do not pass through to views behind it.
 */
package com.obtarix.lib.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obtarix.lib.common.utils.DialogUtil;
import com.obtarix.lib.router.ARouterHelper;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements
        View.OnTouchListener {

    /**
     * Set once the view has been inflated, so initLoadData never runs initData before a view
     * exists.
     */
    private boolean isOk = false;
    /**
     * Cleared after the first initData and never reset, so recreating the view in the same
     * instance does not load data again.
     */
    private boolean isFirst = true;
    protected boolean mIsVisible;
    protected Dialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(this.getLayoutId(), container, false);
        v.setOnTouchListener(this);
        // Runs after inflation and before onViewCreated, so injected fields are already set when
        // initView and initData run.
        ARouterHelper.inject(this);
        isOk = true;
        return v;
    }

    /**
     * 当Fragment调用hide或者show时会回调此方法
     *
     * @param hidden 隐藏时候hidden=true
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsVisible = !hidden;
        if (mIsVisible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsVisible = true;
        // initData runs before onVisible on the first resume, so the visibility hook can rely on
        // data setup having started.
        initLoadData();
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsVisible = false;
        onInvisible();
    }

    public void forceRefresh() {
    }

    private void initLoadData() {
        if (isOk && isFirst) {
            initData();
            isFirst = false;
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * 初始化data
     */
    protected abstract void initData();

    protected void initView(){} ;

    protected abstract int getLayoutId();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch that reaches the root view.
        return true;
    }

    protected abstract String getCollectionName();

    protected void showErrorDialogClick() {
    }

    protected void showLoadingDialog() {
        // Once detached or removed there is no host to show a dialog in, so this returns without
        // doing anything.
        if(!isAdded()) {
            return;
        }
        // The dialog is built once and reused; touches outside it do not cancel it.
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createDialog(getContext());
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        loadingDialog.show();
    }

    protected void hideLoadingDialog() {
        if (this.loadingDialog != null
                && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down and nulled, so a later showLoadingDialog builds a
        // new dialog with the current context.
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog = null;
        }
        super.onDestroyView();
    }

    protected boolean checkInvalid(){
        // True when there is no host activity or it is finishing or destroyed, so callers can skip
        // UI work.
        return getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing();
    }
}
