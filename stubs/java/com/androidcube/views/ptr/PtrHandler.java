// Stand-in for the ultra pull-to-refresh library (com.androidcube.views.ptr): the refresh callbacks.
package com.androidcube.views.ptr;

import android.view.View;

public interface PtrHandler {
    /** Whether a pull may start now, e.g. the content is scrolled to its top. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** A refresh starts; the caller ends it with PtrFrameLayout.refreshComplete(). */
    void onRefreshBegin(PtrFrameLayout frame);
}
