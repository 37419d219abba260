/*
 * Behaves the same as PtrListContent but inflates R.layout.ptr_slidelist, which must also contain
 * a ListView with id lv_content.
 */
package com.peltarel.xfbroker.gongban.view;

import android.content.Context;

import com.peltarel.xfbroker.R;

/**
 * 下拉刷新侧滑列表
 */
public abstract class PtrSlideListContent extends PtrListContent {
    public PtrSlideListContent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ptr_slidelist;
    }
}
