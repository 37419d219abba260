/*
 * Drives a tab bar in which each child of the RadioGroup, by its position, selects the fragment
 * class at the same index, and one fragment at a time is shown in the container. A check change
 * becomes an index, then showTab hides the current fragment and either shows the cached one or
 * instantiates and adds it, and finally tells the listener. Fragments are created on first use by
 * reflection and cached in a parallel array, so a tab keeps its instance after the first visit.
 * The constructor shows tab 0 at once, before any listener can be set.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class MainTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private FragmentActivity mActivity;
    private int mFragmentHolderId;
    /**
     * Fragment last shown or added; hideFragment sets it to null, and showFragment or addFragment
     * sets it again within the same showTab call.
     */
    private Fragment mCurrentFragment;
    /**
     * Filled on first use, one slot per entry of mFragmentsCls at the same index.
     */
    private Fragment[] mFragments;
    // 需要加载的Fragment的类型数组
    private Class<?>[] mFragmentsCls;
    private OnTabFragmentShowListener mListener;
    /**
     * Starts at -1 so the first showTab(0) passes the unchanged-index check.
     */
    private int mCurrentIndex = -1;
    private RadioGroup mRadioGroup;

    public interface OnTabFragmentShowListener {
        void onTabFragmentShow(Fragment fragment, int index);
    }

    /**
     *
     * @param context
     * @param fragmentHolderId 用来 add Fragment
     * @param radioGroup 用来修改checkchange事件监听
     * @param fragmentsCls Fragment类型数组
     */
    public MainTabAdapter(FragmentActivity context, int fragmentHolderId, RadioGroup radioGroup, Class<?>[] fragmentsCls) {
        mActivity = context;
        mRadioGroup = radioGroup;
        mFragmentHolderId = fragmentHolderId;
        mFragmentsCls = fragmentsCls;
        mFragments = new Fragment[fragmentsCls.length];
        radioGroup.setOnCheckedChangeListener(this);
        // 默认显示首页
        showTab(0);
    }

    /**
     * 获取当前显示Fragment
     */
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public Fragment[] getFragments() {
        return mFragments;
    }

    public void setOnTabFragmentShowListener(OnTabFragmentShowListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns null for an index out of range. Otherwise it creates the fragment with the class's
     * no-argument constructor on first use and caches it. If creation throws, the slot stays null
     * and the next call tries again.
     */
    private Fragment getFragment(int idx) {
        if (idx >= 0 && idx < mFragments.length) {
            Fragment result = mFragments[idx];
            if (result == null) {
                try {
                    result = (Fragment) mFragmentsCls[idx].newInstance();
                    mFragments[idx] = result;
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
        return null;
    }

    private void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(mFragmentHolderId, fragment);
        // The transaction runs asynchronously and is allowed even after the activity has saved its
        // state, in which case the change may be lost on restore.
        ft.commitAllowingStateLoss();
        mCurrentFragment = fragment;
    }

    private void hideFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(fragment);
        ft.commitAllowingStateLoss();
        mCurrentFragment = null;
        // Calls the fragment's own onPause directly, because a hide transaction does not move the
        // fragment through onPause.
        fragment.onPause();
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
        mCurrentFragment = fragment;
        fragment.onResume();
    }

    private void showTab(int idx) {
        // 状态未改变时，不进行重绘
        if (idx >= 0 && idx < mFragments.length && idx != mCurrentIndex) {
            mCurrentIndex = idx;
            Fragment fragment = getFragment(idx);
            hideFragment(mCurrentFragment);
            if (fragment.isAdded()) {
                showFragment(fragment);
            } else {
                addFragment(fragment);
            }
            if (mListener != null) {
                mListener.onTabFragmentShow(mCurrentFragment, mCurrentIndex);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds the position of the checked button among the group's children. An id that matches
        // no child, such as -1 after clearCheck, shows nothing.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                showTab(i);
                break;
            }
        }
    }
}
