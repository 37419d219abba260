/*
 * Lists saved drafts in rows that slide open to show a delete button. Each row wraps a
 * DraftItemView in a SlideView, and the adapter listens to every row's slides, closing the last
 * opened row when another row slides. Deleting removes the draft from the DraftBox store, saves
 * the store, drops the draft from this list and refreshes the list.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.draft.DraftBox;
import com.peltarel.xfbroker.draft.DraftItem;
import com.peltarel.xfbroker.gongban.view.DraftItemView;
import com.peltarel.xfbroker.gongban.widget.SlideView;

import java.util.ArrayList;
import java.util.List;

public class DraftListAdapter extends BaseAdapter implements SlideView.OnSlideListener {
	
    private List<DraftItem> mDraftList = new ArrayList<DraftItem>();
    private SlideView mLastSlideView;
    
	public void clearDraftList() {
		mDraftList.clear();
	}
	
	public void addDraftList(List<DraftItem> dataList) {
		if (dataList != null && dataList.size() > 0) {
			mDraftList.addAll(dataList);
		}
	}
	
	@Override
	public int getCount() {
		return mDraftList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDraftList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are always SlideViews built below, so a recycled convertView can be cast directly.
		SlideView slideView = (SlideView) convertView;
		
		ViewHolder viewHolder;
		if (slideView == null) {
			DraftItemView diView = new DraftItemView((Activity) parent.getContext());
			slideView = new SlideView(parent.getContext(), R.layout.slide_view_merge, R.id.view_content);
			slideView.setMainContentView(diView.getView());
			slideView.setOnSlideListener(this);
			slideView.setSlideRight((LinearLayout) slideView.findViewById(R.id.llRightPart), 160);
			
			viewHolder = new ViewHolder();
			viewHolder.diView = diView;
			viewHolder.btnDelete = (Button) slideView.findViewById(R.id.btn_delete);
			
			slideView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) slideView.getTag();
		}
		// Closes a recycled row that was left open, so it does not show another draft's delete
		// button.
		slideView.shrink(true);
		
		// The position is stored on the button at each bind, so the click handler deletes
		// whichever draft the row shows now.
		viewHolder.btnDelete.setTag(position);
		viewHolder.btnDelete.setOnClickListener(delClick);
 
		// While the parent has no width yet, the row is returned without binding its draft.
		if (parent != null && parent.getWidth() > 0) {
			viewHolder.diView.bindDraft(mDraftList.get(position));
		}
		
		return slideView;
	}
	
	@Override
	public void onSlide(View view, int status) {
        if (mLastSlideView != null && mLastSlideView != view) {
            mLastSlideView.shrink(false);
        }

        // 2: 已滑开
        if (status == 2) {
            mLastSlideView = (SlideView) view;
        }
	}
	
	private View.OnClickListener delClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Object tag = view.getTag();//被删除的列表项位置
			if (tag != null && tag instanceof Integer) {
				if (mLastSlideView != null) {
					mLastSlideView.shrink(true);
				}
				
				// Removing by position shifts later drafts up; notifyDataSetChanged rebinds the
				// rows so their button tags match their drafts again.
				int index = (Integer) tag;
				DraftItem draftItem = mDraftList.get(index);
				DraftBox.getInstance().deleteDraft(draftItem);
				DraftBox.getInstance().save();
				mDraftList.remove(index);
				notifyDataSetChanged();
			}
		}
	};
	
	private class ViewHolder {
		private DraftItemView diView;
		private Button btnDelete;
	}
}
