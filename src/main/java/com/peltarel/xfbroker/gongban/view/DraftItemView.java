/*
 * Renders one saved draft as a list row with a type label, content text, a friendly creation time
 * and an optional thumbnail. bindDraft dispatches on the draft type to one updater per kind. Each
 * updater rebuilds the stored task through taskFromObj and returns early if the task is null or of
 * another class. On an early return the fields not yet set keep whatever a previous bind put
 * there.
 */
package com.peltarel.xfbroker.gongban.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.PhotoOperation;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.draft.DraftItem;
import com.peltarel.xfbroker.task.AbsTask;
import com.peltarel.xfbroker.task.BuyRentCommitTask;
import com.peltarel.xfbroker.task.FollowTask;
import com.peltarel.xfbroker.task.GuangBoTask;
import com.peltarel.xfbroker.task.RiBaoTask;
import com.peltarel.xfbroker.task.SaleRentCommitTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.AtBrokerUtil;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.util.List;

/**
 * 显示草稿item
 * 
 */
public class DraftItemView implements View.OnClickListener {

	protected Activity mActivity;
	private DraftItem mDraft;

	private View mView;
	private TextView mTvType;
	private TextView mTvContent;
	private TextView mTvTime;
	private ImageView mPic;

	@SuppressLint("InflateParams")
	public DraftItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.item_draft, null);
		mTvType = (TextView) mView.findViewById(R.id.tv_type);
		mTvContent = (TextView) mView.findViewById(R.id.tv_content);
		mTvTime = (TextView) mView.findViewById(R.id.tv_time);
		mPic = (ImageView) mView.findViewById(R.id.iv_pic);
	}

	@Override
	public void onClick(View view) {
	}

	public View getView() {
		return mView;
	}

	/**
	 * A null item or an unrecognised type leaves the row exactly as it was.
	 */
	public void bindDraft(DraftItem item) {
		if (item == null)
			return;
		mDraft = item;
		if (mDraft.getType() == DraftItem.DRAFT_GUANGBO) {
			updateGuangBo();
		} else if (mDraft.getType() == DraftItem.DRAFT_FOLLOW) {
			updateFollow();
		} else if (mDraft.getType() == DraftItem.DRAFT_FANGYUAN) {
			updateFangYuan();
		} else if (mDraft.getType() == DraftItem.DRAFT_KEYUAN) {
			updateKeYuan();
		} else if (mDraft.getType() == DraftItem.DRAFT_RIBAO) {
			updataRiBao();
		}
	}

	private void updataRiBao() {
		// The label is set before the task check, so it still shows when the task cannot be
		// restored. The registration drafts below set their label only after the check.
		mTvType.setText(R.string.ribao);
		AbsTask task = mDraft.taskFromObj();
		if (task == null || !(task instanceof RiBaoTask))
			return;
		RiBaoTask ribao = (RiBaoTask) task;
		// Daily-report and broadcast content both go through AtBrokerUtil.fromAtString; follow-up
		// content is set as is.
		mTvContent.setText(AtBrokerUtil.fromAtString(ribao.getContent(), null));
		mTvTime.setText(StringUtils.friendlyTime(mDraft.getCreateTime(), false));
		List<File> photos = ribao.getPhotoList();
		if (photos != null && photos.size() > 0) {
			mPic.setVisibility(View.VISIBLE);
			// Only the first photo is shown as the thumbnail.
			UiHelper.setImage(photos.get(0), mPic, null);
		} else {
			mPic.setVisibility(View.GONE);
		}
	}

	private void updateGuangBo() {
		mTvType.setText(R.string.guangbo);
		AbsTask task = mDraft.taskFromObj();
		if (task == null || !(task instanceof GuangBoTask))
			return;
		GuangBoTask guangbo = (GuangBoTask) task;
		mTvContent.setText(AtBrokerUtil.fromAtString(guangbo.getContent(), null));
		mTvTime.setText(StringUtils.friendlyTime(mDraft.getCreateTime(), false));
		List<File> photos = guangbo.getPhotoList();
		if (photos != null && photos.size() > 0) {
			mPic.setVisibility(View.VISIBLE);
			UiHelper.setImage(photos.get(0), mPic, null);
		} else if (guangbo.getDemand() != null) {
			mPic.setVisibility(View.VISIBLE);
			UiHelper.setImage(guangbo.getDemand().getPic(), mPic, null);
		} else {
			mPic.setVisibility(View.GONE);
		}
	}

	private void updateFollow() {
		mTvType.setText(R.string.genjin);
		AbsTask task = mDraft.taskFromObj();
		if (task == null || !(task instanceof FollowTask))
			return;
		FollowTask follow = (FollowTask) task;
		mTvContent.setText(follow.getContent());
		mTvTime.setText(StringUtils.friendlyTime(mDraft.getCreateTime(), false));
		List<File> photos = follow.getPhotoList();
		if (photos != null && photos.size() > 0) {
			mPic.setVisibility(View.VISIBLE);
			UiHelper.setImage(photos.get(0), mPic, null);
		} else if (follow.getDemand() != null) {
			mPic.setVisibility(View.VISIBLE);
			UiHelper.setImage(follow.getDemand().getPic(), mPic, null);
		} else {
			mPic.setVisibility(View.GONE);
		}
	}

	private void updateFangYuan() {
		AbsTask task = mDraft.taskFromObj();
		if (task == null || !(task instanceof SaleRentCommitTask))
			return;
		SaleRentCommitTask fangyuan = (SaleRentCommitTask) task;
		// isRegist chooses between the register and modify labels; the same rule holds for client
		// drafts.
		mTvType.setText(fangyuan.isRegist() ? R.string.regist_fangyuan : R.string.modify_fangyuan);
		// Content is getPn().getV(). An empty string is set when either part is missing, so a
		// reused row does not keep old text.
		if (fangyuan.getDemandData() != null && fangyuan.getDemandData().getPn() != null)
			mTvContent.setText(fangyuan.getDemandData().getPn().getV());
		else
			mTvContent.setText("");
		mTvTime.setText(StringUtils.friendlyTime(mDraft.getCreateTime(), false));
		if (fangyuan.getPhotoOperationList() != null && fangyuan.getPhotoOperationList().size() > 0) {
			// Only the first photo operation is inspected for the thumbnail.
			PhotoOperation photo = fangyuan.getPhotoOperationList().get(0);
			mPic.setVisibility(View.VISIBLE);
			// Operation 1 means a newly added local photo file
			if (photo.getOperation() == 1) {
				UiHelper.setImage(new File(photo.getPhoto()), mPic, null);
			} else {
				// Any other operation passes the photo string to setImage directly instead of
				// wrapping it in a File.
				UiHelper.setImage(photo.getPhoto(), mPic, null);
			}
		} else {
			mPic.setVisibility(View.GONE);
		}
	}

	private void updateKeYuan() {
		AbsTask task = mDraft.taskFromObj();
		if (task == null || !(task instanceof BuyRentCommitTask))
			return;
		BuyRentCommitTask keyuan = (BuyRentCommitTask) task;
		mTvType.setText(keyuan.isRegist() ? R.string.regist_keyuan : R.string.modify_keyuan);
		if (keyuan.getDemandData() != null && keyuan.getDemandData().getPn() != null)
			mTvContent.setText(keyuan.getDemandData().getPn().getV());
		else
			mTvContent.setText("");
		mTvTime.setText(StringUtils.friendlyTime(mDraft.getCreateTime(), false));
		// Client drafts never show a thumbnail.
		mPic.setVisibility(View.GONE);
	}

}
