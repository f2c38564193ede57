/*
 * Base class for fragments that inflates the getLayoutId layout once, binds title views, hooks the
 * left title button to finish the host activity, then calls initHandler, initTitle and initView in
 * that order. rootView is kept after the fragment's view is torn down, so later onCreateView calls
 * return the same tree without binding or initializing again. Shortcuts start other activities by
 * class, using the host activity as context.
 */
package com.selbeza.shop.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * 所有 Fragment 的基类：加载 getLayoutId() 的布局，绑定后依次调用 initHandler、initTitle、initView
 */
public abstract class BaseFragment extends Fragment {

    protected Handler handler;

    // 标题栏（见 title_bar.xml），由 BaseFragment$$ViewBinder 绑定
    public View mTitleLeft;
    public TextView mTitleTextMiddle;
    public View mTitleRight;
    public TextView mTitleTextRight;
    public ImageView mTitleImageRight;
    public View title_rl;

    /**
     * Kept for the fragment's lifetime and never reset here, so the init methods run once per
     * fragment instance.
     */
    private View rootView;

    /**
     * 布局只加载、绑定和初始化一次；切换标签再回来时用同一个视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            // A view can have only one parent. Detaching it from the previous container avoids an
            // IllegalStateException when the framework adds it again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        // attachToRoot is false because the framework attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        if (mTitleLeft != null) {
            mTitleLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button closes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            });
        }
        initHandler();
        initTitle();
        // savedInstanceState is passed only on the first creation. Later calls reuse the tree and
        // ignore it.
        initView(rootView, savedInstanceState);
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initHandler();

    protected abstract void initTitle();

    protected abstract void initView(View view, Bundle savedInstanceState);

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // getActivity supplies the context, so these shortcuts only work while the fragment is
        // attached.
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
