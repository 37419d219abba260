/*
 * A one-shot scroll listener: once the RecyclerView's scroll state returns to idle, it unregisters
 * itself, so it sees at most one scroll gesture.
 */
package com.peltarel.xfbroker.sl.view;

import androidx.recyclerview.widget.RecyclerView;

public class MyOnScrollListener extends RecyclerView.OnScrollListener {

	public MyOnScrollListener() {
		
		super();
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		//由于手指触摸滚动，然后释放，停止在当前位置，状态改变
		if(newState==RecyclerView.SCROLL_STATE_IDLE){
			// Removing itself here means the listener must be added again for the next scroll.
			recyclerView.removeOnScrollListener(this);
		}
	}

}
