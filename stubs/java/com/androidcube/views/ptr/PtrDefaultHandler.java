// Stand-in for the ultra pull-to-refresh library (com.androidcube.views.ptr): the usual pull check.
package com.androidcube.views.ptr;

import android.view.View;
import android.widget.AbsListView;

public abstract class PtrDefaultHandler implements PtrHandler {

    /** True when the content view is at its top and can't scroll further up. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        if (content == null) return true;
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            if (list.getChildCount() > 0 && (list.getFirstVisiblePosition() > 0
                    || list.getChildAt(0).getTop() < list.getPaddingTop())) {
                return false;
            }
        }
        return !content.canScrollVertically(-1);
    }
}
