/*
 * Lists saved drafts for the last logged-in broker account and reloads them whenever a related
 * send or save broadcast arrives. Tapping a draft reopens it in the editor for its type. The
 * title-bar right button, shown only while drafts exist, clears all drafts for the account after
 * confirmation.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.draft.DraftBox;
import com.peltarel.xfbroker.draft.DraftItem;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.gongban.activity.KeYuanRegistActivity;
import com.peltarel.xfbroker.gongban.adapter.DraftListAdapter;
import com.peltarel.xfbroker.gongban.view.PtrSlideListContent;
import com.peltarel.xfbroker.gongban.widget.SlideListView;
import com.peltarel.xfbroker.task.AbsTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;

import java.util.List;

public class DraftBoxActivity extends BaseBackActivity {
    /**
     * Created only in getContentView, which must have run before onCreate calls loadInitialPage on
     * it.
     */
    private PtrSlideListContent mPtrContent;

    private SlideListView mListView;

    private DraftListAdapter mAdapter;

    private BroadcastReceiver mReceiver;

    public static void showDraftBox(Context context) {
        context.startActivity(new Intent(context, DraftBoxActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registBroadcast();
        // Triggers getPage, which fills the list through getData.
        mPtrContent.loadInitialPage(true);
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected View getContentView() {
        mPtrContent = new PtrSlideListContent(this) {
            @Override
            protected void getPage(int page, boolean refresh) {
                // The page number and refresh flag are ignored; every request reloads the full
                // draft list at once.
                getData();
            }
        };
        return mPtrContent.getView();
    }

    @Override
    protected void initView() {
        ((TextView) mBtnRight).setText(R.string.action_clear);
        ((TextView) mBtnRight).setTextColor(Color.rgb(255, 255, 255));
        setTitle(R.string.caogaoxiang);
        mPtrContent.setHint("没有草稿");
        mAdapter = new DraftListAdapter();
        mListView = (SlideListView) mPtrContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object o = mListView.getItemAtPosition(position);
                // Broadcast, follow-up and daily-report drafts open in FaGuangBoActivity, and
                // client drafts in KeYuanRegistActivity. A draft of any other type does nothing.
                if (o != null && o instanceof DraftItem) {
                    DraftItem item = (DraftItem) o;
                    if (item.getType() == DraftItem.DRAFT_GUANGBO || item.getType() == DraftItem.DRAFT_FOLLOW) {
                        FaGuangBoActivity.openDraft(DraftBoxActivity.this, item);
                    } else if (item.getType() == DraftItem.DRAFT_KEYUAN) {
                        KeYuanRegistActivity.openDraft(DraftBoxActivity.this, item);
                    } else if (item.getType() == DraftItem.DRAFT_RIBAO) {
                        FaGuangBoActivity.openDraft(DraftBoxActivity.this, item);
                    }
                }
            }
        });
    }

    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_FA_GUANGBO.equals(action)
                            || BrokerBroadcast.ACTION_WRITE_FOLLOW.equals(action)
                            || BrokerBroadcast.ACTION_COMMIT_FANGYUAN.equals(action)
                            || BrokerBroadcast.ACTION_COMMIT_KEYUAN.equals(action)) {
                        Object obj = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
                        // For the four task actions, the list reloads only when the task carried
                        // in the extras has a non-zero status; a status of 0 leaves the list as it
                        // is.
                        if (obj != null && obj instanceof AbsTask && ((AbsTask) obj).getStatus() != 0) {
                            getData();
                        }
                    } else if (BrokerBroadcast.ACTION_SAVE_GENJIN_SUCCESS.equals(action)) {
                        getData();
                    } else if (BrokerBroadcast.ACTION_FA_RIBAO.equals(action)) {
                        getData();
                    }
                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(new String[] {
                BrokerBroadcast.ACTION_FA_GUANGBO,
                BrokerBroadcast.ACTION_WRITE_FOLLOW,
                BrokerBroadcast.ACTION_COMMIT_FANGYUAN,
                BrokerBroadcast.ACTION_COMMIT_KEYUAN,
                BrokerBroadcast.ACTION_SAVE_GENJIN_SUCCESS,
                BrokerBroadcast.ACTION_FA_RIBAO
        }, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    protected void getData() {
        // Takes drafts for the account of the last broker in BrokerConfig, so switching brokers
        // shows a different set.
        List<DraftItem> list = DraftBox.getInstance().getDraftForAccount(
                BrokerConfig.getInstance().getLastBroker().getAccount());
        // Clears and refills the adapter, so repeated reloads never duplicate entries.
        mAdapter.clearDraftList();
        mAdapter.addDraftList(list);
        mAdapter.notifyDataSetChanged();
        // Ends the pull-to-refresh state even when the list is empty.
        mPtrContent.loadComplete();
        // A null or empty list hides the clear button, so it is offered only when there is
        // something to delete.
        if (null == list || list.size() == 0) {
            mBtnRight.setVisibility(View.GONE);
        } else {
            mBtnRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRightButtonClick() {
        new SyMessageDialog(this, 2).setTitleText("确定要清空草稿箱吗？")
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        DraftBox.getInstance().clearDraftForAccount(
                                BrokerConfig.getInstance().getLastBroker().getAccount());
                        // Persists the removal before reloading; getData then finds no drafts and
                        // hides the clear button.
                        DraftBox.getInstance().save();
                        getData();
                    }
                }).setNegativeButton("取消", null).show();
    }
}
