/*
 * Shows one conversation between the signed-in broker and another broker (mBroker), and sends
 * text, emotion, image, photo and demand messages to that broker. History is first read from the
 * local ChatMessageDao; older pages are fetched from OpenApi on pull-down and saved back to the
 * dao, with mFirstChatTime holding the oldest loaded time for the next request. Sending is handed
 * to background tasks, and their progress and incoming messages reach the list only through
 * BrokerBroadcast events, which the receiver registered in onCreate forwards to
 * onSendChatMessageTask and onReceiveNewChat. The emotion and action panels, the keyboard and list
 * size changes share rememberListviewPos and restoreListviewPos, so the last visible row stays in
 * place when the list is resized.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyChatMessageList;
import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.api.bean.SySingleDemand;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.NotifyManager;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.BrokerInfoDao;
import com.peltarel.xfbroker.db.ChatMessageDao;
import com.peltarel.xfbroker.gongban.activity.RelatedDemandSearchActivity;
import com.peltarel.xfbroker.gongban.adapter.ChatMessageListAdapter;
import com.peltarel.xfbroker.gongban.widget.ListViewExtend;
import com.peltarel.xfbroker.task.XfSendChatMessageMultiImgTask;
import com.peltarel.xfbroker.task.XfSendChatMessageTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.ui.activity.SplashActivity;
import com.peltarel.xfbroker.util.EmotionUtil;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 与经纪人会话
 *
 */
public class ChatBrokerActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; the three
     * values differ, so each result reaches its own branch.
     */
    private static int REQUEST_CODE_TAKE_PHOTO = 1;     //请求码， 拍照
    private static int REQUEST_CODE_SELECT_DEMAND = 2;   //请求码，选择意向房源
    private static int REQUEST_CODE_SELECT_IMAGE = 0;   //请求码， 选择图片
    private SyBrokerInfoVm mBroker;  //消息接受方
    private ChatMessageDao chatDao;
    private BrokerInfoDao brokerDao;
    private String mGotoChatId;    //定位到此条消息chatId
    private EditText mEdtContent;
    private Button mBtnSend;
    private ImageButton mBtnEmotion;
    private ImageButton mBtnAction;
    private LinearLayout mLlActionHolder; //动作展开面板容器
    private LinearLayout mLlActPic;
    private LinearLayout mLlActPhoto;
    private LinearLayout mLlActFangYuan;
    private LinearLayout mLlActKeYuan;
    private LinearLayout mLlActLocation;
    private LinearLayout mLlActCard;
    private LinearLayout mLlEmotionGridHolder;
    private View mDot1, mDot2, mDot3, mDot4, mDot5, mDot6; //表情选择页码指示器
    private ViewPager mVpEmotion;
    /**
     * Side length in pixels of one emotion cell; initView replaces this default with a seventh of
     * the screen width.
     */
    private int mEmotionWidth = 65;
    private BroadcastReceiver mReceiver;
    private ChatMessageListAdapter mAdapter;
    private TextView mTvOnline;
    private TextView mTvHasNewMsg;
    private ListViewExtend mListView;
    private PtrFrameLayout mPtrFrame;
    private Date mFirstChatTime; //最早一条聊天的时间
    /**
     * The value -1 means nothing has been remembered yet, so restoreListviewPos does nothing until
     * rememberListviewPos has run once.
     */
    private int mListViewHeight = -1; //list当前高度,高度有变化时,保持最后一条可见
    /**
     * Last visible adapter position and the pixel top of the last child, captured together with
     * mListViewHeight.
     */
    private int mListViewPos = 0;
    private int mListViewTop = 0;
    private File mPhotoTempFile;  //临时拍照文件
    /**
     * True when the camera only returns a thumbnail because external storage is not mounted; it
     * picks the branch taken for the photo result and is saved with the instance state.
     */
    private boolean isThumb = false; //拍照文件是否缩略图
    private List<File> mToDeleteFiles = new ArrayList<>(); //要删除的暂存文件
    /**
     * Set from the latest batch that arrived while the bottom was off-screen, and cleared by the
     * scroll listener.
     */
    private int mNewMsgNumber = 0;  //新消息条数

    /**
     * 打开与经纪人的会话
     */
    public static void show(Context context, SyBrokerInfoVm broker) {
        // A null broker starts nothing; otherwise the broker travels as the "Broker" extra that
        // onCreate reads back.
        if (broker == null) return;
        BrokerConfig.getInstance().getLastBroker().getBrokerId();
        Intent it = new Intent(context, ChatBrokerActivity.class);
        it.putExtra("Broker", broker);
        context.startActivity(it);
    }

    /**
     * 打开与经纪人的会话并定位到指定消息
     */
    public static void showChat(Context context, SyBrokerInfoVm broker, String chatId) {
        if (broker == null) return;
        BrokerConfig.getInstance().getLastBroker().getBrokerId();
        Intent it = new Intent(context, ChatBrokerActivity.class);
        it.putExtra("Broker", broker);
        // onCreate stores this as mGotoChatId, and readFromDb selects that message if it is among
        // the loaded rows.
        it.putExtra("ChatId", chatId);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //接收传递过来的参数
        Intent it = getIntent();
        // Both extras are read before super.onCreate; initView, resetUnread and readFromDb all use
        // mBroker.
        mBroker = (SyBrokerInfoVm) it.getSerializableExtra("Broker");
        mGotoChatId = it.getStringExtra("ChatId");
        // Restores the camera target file and mode saved in onSaveInstanceState, so a photo result
        // delivered to a recreated activity still finds its file.
        if (savedInstanceState != null) {
            String photoPath = savedInstanceState.getString("PhotoTempFile");
            if (photoPath != null) mPhotoTempFile = new File(photoPath);
            isThumb = savedInstanceState.getBoolean("IsThumb", false);
        }

        //从此经纪人聊天,说明需要重置未读消息数
        BrokerBroadcast.broadcastNewChatSession(mBroker);
        super.onCreate(savedInstanceState);

        //重置未读消息
        resetUnread();
        //注册必须事件
        registBroadcast();
        //删除通知
        NotifyManager.cancelChatMessageNotify();
        //读取消息
        readFromDb();
        //刷新角标
        updateBadge();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null temp file is stored; otherwise the key is absent and onCreate leaves
        // mPhotoTempFile null.
        if (mPhotoTempFile != null) outState.putString("PhotoTempFile", mPhotoTempFile.getAbsolutePath());
        outState.putBoolean("IsThumb", isThumb);
    }

    /** 重置未读消息数 */
    private void resetUnread() {
        if (chatDao == null) chatDao = new ChatMessageDao();
        // Marks the messages of this pair (signed-in broker, mBroker) as read in the dao, then
        // broadcasts a new-message event that carries null instead of a list.
        chatDao.setReaded(BrokerConfig.getInstance().getLastBroker().getBrokerId(), mBroker.getId());
        BrokerBroadcast.broadcastNewChatMessage(null);
    }

    @Override
    public void onDestroy() {
        // The receiver is removed first so no broadcast reaches the activity during teardown;
        // resetUnread then marks read anything still counted as unread for this pair.
        unregistBroadcast();
        //此时退出 重置未读消息
        resetUnread();
        //删除拍照暂存文件
        if (mToDeleteFiles != null && mToDeleteFiles.size() > 0) {
            // Each listed file is deleted only if it still exists; files already gone are skipped.
            for (File f : mToDeleteFiles) {
                if (f.exists()) f.delete();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        mBtnRight.setVisibility(View.GONE);
        //标题
        mTvTitle.setText(mBroker.getNa());
        mTvOnline = (TextView) this.findViewById(R.id.tv_online);
        mTvHasNewMsg = (TextView) this.findViewById(R.id.tv_new_msg);
        // The new-message banner starts hidden; onReceiveNewChat shows it when messages arrive
        // while the last row is off-screen.
        mTvHasNewMsg.setVisibility(View.GONE);
        mTvHasNewMsg.setOnClickListener(this);

        //输入
        mBtnSend = (Button) this.findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(this);
        mEdtContent = (EditText) this.findViewById(R.id.edt_content);
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only while the input holds non-empty text, so the
                // empty check in sendTextChat is a second guard.
                String con = mEdtContent.getText().toString();
                mBtnSend.setEnabled(!StringUtils.isEmpty(con));
            }
        });
        //输入框touch时 收起面板
        mEdtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false after closing the panels lets the EditText still handle the
                // touch, so it gets focus and the keyboard as usual.
                hideActionEmotionHolder();
                return false;
            }
        });
        //表情
        mBtnEmotion = (ImageButton) this.findViewById(R.id.btn_emotion);
        mBtnEmotion.setOnClickListener(this);
        mBtnAction = (ImageButton) this.findViewById(R.id.btn_action);
        mBtnAction.setOnClickListener(this);
        mLlActionHolder = (LinearLayout) this.findViewById(R.id.ll_more_action_holder);
        mLlActionHolder.setVisibility(View.GONE);
        //动作
        mLlActPic = (LinearLayout) this.findViewById(R.id.ll_act_pic);
        mLlActPic.setOnClickListener(this);
        mLlActPhoto = (LinearLayout) this.findViewById(R.id.ll_act_photo);
        mLlActPhoto.setOnClickListener(this);
        mLlActFangYuan = (LinearLayout) this.findViewById(R.id.ll_act_fangyuan);
        mLlActFangYuan.setOnClickListener(this);
        // These two entries stay INVISIBLE, so they keep their space in the panel but receive no
        // taps; their onClick branches open RelatedDemandSearchActivity.
        mLlActFangYuan.setVisibility(View.INVISIBLE);
        mLlActKeYuan = (LinearLayout) this.findViewById(R.id.ll_act_keyuan);
        mLlActKeYuan.setOnClickListener(this);
        mLlActKeYuan.setVisibility(View.INVISIBLE);
        mLlActLocation = (LinearLayout) this.findViewById(R.id.ll_act_location);
        mLlActLocation.setOnClickListener(this);
        mLlActCard = (LinearLayout) this.findViewById(R.id.ll_act_card);
        mLlActCard.setOnClickListener(this);

        //表情选择器
        mLlEmotionGridHolder = (LinearLayout) this.findViewById(R.id.ll_emotion_grid_holder);
        mLlEmotionGridHolder.setVisibility(View.GONE);
        mDot1 = this.findViewById(R.id.dot1);
        mDot2 = this.findViewById(R.id.dot2);
        mDot3 = this.findViewById(R.id.dot3);
        mDot4 = this.findViewById(R.id.dot4);
        mDot5 = this.findViewById(R.id.dot5);
        mDot6 = this.findViewById(R.id.dot6);
        //ViewPager
        mVpEmotion = (ViewPager) this.findViewById(R.id.vp_emotion);
        // The 20 px top and bottom padding is why the pager height below adds 40 to three rows of
        // cells.
        mVpEmotion.setPadding(0, 20, 0, 20);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Seven columns fill the screen width; e.g. a 1080 px wide screen gives 154 px cells and a
        // pager height of 154 * 3 + 40 = 502 px, enough for the three rows of 21 cells.
        mEmotionWidth = metrics.widthPixels / 7;
        mVpEmotion.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mEmotionWidth * 3 + 40));
        EmotionPagerAdapter pagerAdapter = new EmotionPagerAdapter();
        mVpEmotion.setAdapter(pagerAdapter);
        mVpEmotion.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Six dots match the six pages of EmotionPagerAdapter; only the dot of the current
                // page is red.
                int pageIdx = mVpEmotion.getCurrentItem();
                mDot1.setBackgroundResource(pageIdx == 0 ? R.drawable.dot_red : R.drawable.dot_default);
                mDot2.setBackgroundResource(pageIdx == 1 ? R.drawable.dot_red : R.drawable.dot_default);
                mDot3.setBackgroundResource(pageIdx == 2 ? R.drawable.dot_red : R.drawable.dot_default);
                mDot4.setBackgroundResource(pageIdx == 3 ? R.drawable.dot_red : R.drawable.dot_default);
                mDot5.setBackgroundResource(pageIdx == 4 ? R.drawable.dot_red : R.drawable.dot_default);
                mDot6.setBackgroundResource(pageIdx == 5 ? R.drawable.dot_red : R.drawable.dot_default);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //列表
        if (brokerDao == null) brokerDao = new BrokerInfoDao();
        // The sender's profile comes from the dao; if it is not stored yet, one is built from the
        // cached login data (id, name, icon), so the adapter always has a sender.
        SyBrokerInfoVm sendBroker = brokerDao.getBrokerInfo(BrokerConfig.getInstance().getLastBroker().getBrokerId());
        if (sendBroker == null) {
            sendBroker = new SyBrokerInfoVm();
            sendBroker.setId(BrokerConfig.getInstance().getLastBroker().getBrokerId());
            sendBroker.setNa(BrokerConfig.getInstance().getLastBroker().getName());
            sendBroker.setIcon(BrokerConfig.getInstance().getLastBroker().getIconUrl());
        }
        // The adapter is given both parties before any rows are added.
        mAdapter = new ChatMessageListAdapter();
        mAdapter.setBrokerReceive(mBroker);
        mAdapter.setBrokerSend(sendBroker);
        mListView = (ListViewExtend) this.findViewById(R.id.lv_content);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setSelector(R.color.transparent);
        //滑动到最后一条
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Clears the banner once the rows after the last visible one are no more than the
                // new ones; e.g. 50 rows, 3 new, last visible position 47 gives 50 - 47 = 3, so
                // the banner goes.
                if (mNewMsgNumber > 0 && (mAdapter.getCount() - mListView.getLastVisiblePosition() <= mNewMsgNumber)) {
                    mNewMsgNumber = 0;
                    mTvHasNewMsg.setVisibility(View.GONE);
                }
            }
        });
        mListView.setOnSizeChangeListener(new ListViewExtend.OnSizeChangeListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // A size change, such as a panel opening or closing, re-anchors the list with the
                // position saved by rememberListviewPos.
                restoreListviewPos();
            }
        });
        //下拉刷新
        mPtrFrame = (PtrFrameLayout) this.findViewById(R.id.ptr_frame);
        // Keeps the pull-down indicator on screen for at least 200 ms, and horizontal drags do not
        // start a refresh.
        mPtrFrame.setLoadingMinTime(200);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the list can no longer scroll upward, that is,
                // when its first row is at the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // getEarlierChat ends the refresh both on its early return and in its response
                // callback.
                getEarlierChat();
            }
        });
    }

    private void updateBadge() {
        if (chatDao == null) chatDao = new ChatMessageDao();
        // The count is asked for the signed-in broker id only, not for this pair; e.g. 5 sets the
        // back label to the sixin text followed by (badgeNumber(5)), and 0 shows the bare text.
        int count = chatDao.getUnreadedCount(BrokerConfig.getInstance().getLastBroker().getBrokerId());
        if (count > 0) {
            ((TextView) mBtnLeft).setText(this.getString(R.string.sixin) + "(" + StringUtils.badgeNumber(count) + ")");
        } else {
            ((TextView) mBtnLeft).setText(R.string.sixin);
        }
    }

    /** 记忆位置 */
    private void rememberListviewPos() {
        // Captures the height, the last visible position and the pixel top of the last child,
        // which restoreListviewPos uses together; with no children the top is taken as 0.
        mListViewHeight = mListView.getHeight();
        mListViewPos = mListView.getLastVisiblePosition();
        View v = mListView.getChildAt(mListView.getChildCount() - 1);
        mListViewTop = (v == null) ? 0 : v.getTop();
    }

    /** 恢复位置 */
    private void restoreListviewPos() {
        // Nothing is restored before the first remember, while the height is still -1.
        if (mListViewHeight >= 0) {
            // Posted so the new height is read after the list has been laid out at its new size.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    int currHeight = mListView.getHeight(); //看是高度是否有变化
                    int offset = currHeight - mListViewHeight;
                    // Keeps the remembered row at the same distance from the bottom edge: e.g. a
                    // height going from 1000 to 600 gives offset -400, so a last row at top 900 is
                    // put at 500. An unchanged height leaves the scroll alone.
                    if (offset != 0) {
                        mListView.setSelectionFromTop(mListViewPos, mListViewTop + offset);
                    }
                }
            });
        }
    }

    /** 隐藏表情、动作等面板 */
    private void hideActionEmotionHolder() {
        // Saves the position before the panels disappear, so the size change that follows can
        // restore it.
        rememberListviewPos();
        mLlActionHolder.setVisibility(View.GONE);
        mLlEmotionGridHolder.setVisibility(View.GONE);
    }

    /** 隐藏键盘 */
    private void hideSoftInputWindow() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown in forced mode.
        imm.hideSoftInputFromWindow(mEdtContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Toggles the emotion grid and always closes the action panel, so at most one of the two is
     * open; the keyboard is hidden first so the panel takes its place.
     */
    private void showEomtionHolder() {
        rememberListviewPos();
        hideSoftInputWindow();
        mLlActionHolder.setVisibility(View.GONE);
        if (mLlEmotionGridHolder.getVisibility() != View.VISIBLE) {
            mLlEmotionGridHolder.setVisibility(View.VISIBLE);
        } else {
            mLlEmotionGridHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of showEomtionHolder for the action panel: toggles it and closes the emotion
     * grid.
     */
    private void showActionHolder() {
        rememberListviewPos();
        hideSoftInputWindow();
        mLlEmotionGridHolder.setVisibility(View.GONE);
        if (mLlActionHolder.getVisibility() != View.VISIBLE) {
            mLlActionHolder.setVisibility(View.VISIBLE);
        } else {
            mLlActionHolder.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.content_chat_broker;
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_chat_broker;
    }

    private void registBroadcast() {
        // The receiver is built once and reused; unregistBroadcast in onDestroy removes it.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_NEW_CHAT_MESSAGE.equals(action)) {
                        Bundle bundle = intent.getExtras();
                        Object data = bundle.get(BrokerBroadcast.BUNDLE_CHAT_MESSAGES);
                        // Anything that is not a List, including null, is ignored.
                        if (data != null && data instanceof List) {
                            List<SyChatMessageVm> chats = (List<SyChatMessageVm>) data;
                            onReceiveNewChat(chats);
                            updateBadge();
                        }
                    } else if (BrokerBroadcast.ACTION_SEND_CHAT_MESSAGE.equals(action)) {
                        Bundle bundle = intent.getExtras();
                        Object data = bundle.get(BrokerBroadcast.BUNDLE_TASK);
                        // Send tasks report their progress here; tasks for other conversations are
                        // filtered out inside onSendChatMessageTask.
                        if (data != null && data instanceof XfSendChatMessageTask) {
                            XfSendChatMessageTask task = (XfSendChatMessageTask) data;
                            onSendChatMessageTask(task);
                        }
                    }
                }
            };
        }
        // Registers for both actions; this runs once, from onCreate.
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_NEW_CHAT_MESSAGE,
                        BrokerBroadcast.ACTION_SEND_CHAT_MESSAGE},
                mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    /** 读取聊天记录 */
    private void readFromDb() {
        String brokerId = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        if (chatDao == null) chatDao = new ChatMessageDao();
        // Local history for this pair; its first element is taken as the oldest, which gives
        // getEarlierChat its starting time.
        List<SyChatMessageVm> chatList = chatDao.getChatMessage(brokerId, mBroker.getId());
        if (chatList != null && chatList.size() > 0) {
            mFirstChatTime = chatList.get(0).getSt();
            // The adapter is cleared before the whole stored list is added, so re-reading never
            // duplicates rows.
            mAdapter.clearChatList();
            int changedIds = mAdapter.addChatList(chatList);
            mAdapter.notifyDataSetChanged();
            //选择指定消息  或 移到最后一条
            if (changedIds > 0) {
                // Jumps to mGotoChatId when indexOfChat finds it (non-negative), else to position
                // changedIds, past the rows just added.
                int oldPos = mAdapter.indexOfChat(mGotoChatId);
                if (oldPos >= 0) {
                    mListView.setSelection(oldPos);
                } else {
                    mListView.setSelection(changedIds);
                }
            }
        } else {
            // With nothing stored locally, the first page is fetched from the server instead.
            getEarlierChat();
        }
    }

    /** 获取更早的聊天 */
    private void getEarlierChat() {
        // Without login or network the pull-down indicator is ended at once, so it does not keep
        // spinning.
        if (!BrokerApplication.checkLoginAndNetwork(true)) {
            mPtrFrame.refreshComplete();
            return;
        }
        // Asks for messages before the oldest loaded one, or before now when nothing is loaded
        // yet: Lt is that time formatted as yyyy-MM-dd HH:mm:ss, Uid the other broker and C the
        // count 10.
        Date lastTime = mFirstChatTime == null ? new Date(System.currentTimeMillis()) : mFirstChatTime;
        ApiInputParams params = new ApiInputParams("Lt", StringUtils.dateToString(lastTime, "yyyy-MM-dd HH:mm:ss"));
        params.put("Uid", mBroker.getId());
        params.put("C", 10);
        OpenApi.getUserChatMessageList(params, new ApiResponseBase() {
            @Override
            public void onResponse(boolean isCache, ApiBaseReturn result) {
                // The indicator is ended before any checks, so a failed or empty response also
                // stops it; a non-success status returns without a message.
                mPtrFrame.refreshComplete();
                if (result == null || result.getStatusCode() != ApiBaseReturn.SC_SUCCESS) return;
                SyChatMessageList list = result.fromExtend(SyChatMessageList.class);
                if (list == null || list.size() <= 0) {
                    // The toast appears only when rows are already shown, so an empty first load
                    // stays quiet.
                    if (mAdapter.getCount() > 0)
                        UiHelper.showToast(ChatBrokerActivity.this, "没有更早的私信了");
                    return;
                }
                ChatMessageDao dao = new ChatMessageDao();
                // Each fetched message is saved to the dao, and mFirstChatTime moves back to the
                // earliest non-null send time, so the next request continues from there.
                for (SyChatMessageVm chat : list) { //向前查找时间
                    Date date = chat.getSt();
                    if (date != null) {
                        if (mFirstChatTime == null || date.getTime() < mFirstChatTime.getTime())
                            mFirstChatTime = date;
                    }
                    dao.saveOrUpdate(chat);
                }
                int changedIndex = mAdapter.addChatsToFirst(list, false);
                mAdapter.notifyDataSetChanged();
                // With the returned index n the list selects n - 1, e.g. 10 gives row 9, instead
                // of jumping to the top.
                if (changedIndex > 0) {
                    mListView.setSelection(changedIndex - 1);
                }
            }
        });
    }

    /** 发送文字聊天 */
    private void sendTextChat() {
        // Returns without clearing the input when not logged in or offline, so the typed text is
        // kept.
        if (!BrokerApplication.checkLoginAndNetwork(true)) return;
        String content = mEdtContent.getText().toString();
        if (StringUtils.isEmpty(content)) return;
        // The input is cleared at once; this method never touches the list, whose rows are added
        // by onSendChatMessageTask when a send-task broadcast arrives.
        mEdtContent.setText("");
        hideActionEmotionHolder();
        XfSendChatMessageTask task = new XfSendChatMessageTask();
        task.setBrokerId(mBroker.getId());
        task.setContent(content);
        task.setResend(false);
        XfSendChatMessageTask.doBackground(task);
    }

    /** 发送图片聊天 */
    private void sendImgChat(File imgFile) {
        if (!BrokerApplication.checkLoginAndNetwork(true)) return;
        hideActionEmotionHolder();
        XfSendChatMessageTask task = new XfSendChatMessageTask();
        task.setBrokerId(mBroker.getId());
        task.setImgFile(imgFile);
        task.setResend(false);
        XfSendChatMessageTask.doBackground(task);
    }

    /** 发送多张图片聊天 */
    private void sendMultiImgChat(List<File> imgFiles) {
        if (!BrokerApplication.checkLoginAndNetwork(true)) return;
        hideActionEmotionHolder();

        // Two or more images go into one multi-image task; unlike the single sends, no resend flag
        // is set here.
        XfSendChatMessageMultiImgTask task = new XfSendChatMessageMultiImgTask();
        task.setBrokerId(mBroker.getId());
        task.setImgFiles(imgFiles);
        XfSendChatMessageMultiImgTask.doBackground(task);
    }

    /** 发送需求 */
    private void sendDemandChat(SySingleDemand demand) {
        if (demand == null) return;
        if (!BrokerApplication.checkLoginAndNetwork(true)) return;
        // Demands are sent as a text tag, e.g. id 42 becomes [demand_42].
        String tag = "[demand_" + demand.getId() + "]";
        hideActionEmotionHolder();
        XfSendChatMessageTask task = new XfSendChatMessageTask();
        task.setBrokerId(mBroker.getId());
        task.setContent(tag);
        task.setResend(false);
        XfSendChatMessageTask.doBackground(task);
    }

    /** 收到新消息 */
    private void onReceiveNewChat(List<SyChatMessageVm> chats) {
        if (chats == null || chats.size() <= 0) return;
        //是否最后一条可见
        boolean isLastVisible = mListView.getLastVisiblePosition() >= mAdapter.getCount() - 1;
        String lastId = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        int count = 0;
        for (SyChatMessageVm chat : chats) {
            // Only messages between mBroker and the signed-in broker, in either direction, are
            // added; count sums what addChatToLast returns for each.
            if (mBroker.getId().equals(chat.getSe()) && lastId.equals(chat.getRe())) {
                count += mAdapter.addChatToLast(chat);
            } else if (lastId.equals(chat.getSe()) && mBroker.getId().equals(chat.getRe())) {
                count += mAdapter.addChatToLast(chat);
            }
        }
        if (count > 0) {
            mAdapter.notifyDataSetChanged();
            if (isLastVisible) {
                // Selecting the count, one past the last index, scrolls to the end.
                mListView.setSelection(mAdapter.getCount()); //滚动到最后一条
                mTvHasNewMsg.setVisibility(View.GONE);
            } else {
                // The banner count is set to this batch alone, replacing any earlier value.
                mNewMsgNumber = count;
                mTvHasNewMsg.setVisibility(View.VISIBLE);
            }
        }
        // Runs even when nothing matched, so the messages now on screen are not left unread.
        resetUnread(); //此时重置未读消息
    }

    /** 发送消息 */
    private void onSendChatMessageTask(XfSendChatMessageTask task) {
        if (task == null) return;
        // Tasks for other conversations are ignored. Status 0 adds a placeholder row, 1 marks it
        // sent, 2 marks it failed; any other value changes nothing.
        if (!mBroker.getId().equals(task.getBrokerId())) return;
        if (task.getStatus() == 0) { //发送前, 添加并选定新消息
            // For a resend, the first row whose id equals the resend id is removed, so the failed
            // copy is replaced by the new placeholder.
            if (task.isResend()) { //如果重新发送, 删除原来的消息
                List<SyChatMessageVm> chats = mAdapter.getChatList();
                for (int i = 0; i < chats.size(); i++) {
                    SyChatMessageVm chat = chats.get(i);
                    if (chat.getId().equals(task.getResendId())) {
                        mAdapter.deleteChat(chat);
                        break;
                    }
                }
            }
            SyChatMessageVm chat = new SyChatMessageVm();
            // The placeholder's id is the task id string; the status 1 and 2 branches later find
            // the row by this id.
            chat.setId(task.getTaskId().toString());
            chat.setStatus(SyChatMessageVm.Status_Sendding);
            chat.setCon(task.getContent());
            chat.setRe(task.getBrokerId());
            chat.setSe(BrokerConfig.getInstance().getLastBroker().getBrokerId());
            chat.setSt(new Date());
            mAdapter.addChatToLast(chat);
            mAdapter.notifyDataSetChanged();
            mListView.setSelection(mAdapter.getCount()); //滚动到最后一条
            //记忆位置
            rememberListviewPos();
        } else if (task.getStatus() == 1) { //发送完毕
            String taskId = task.getTaskId().toString();
            List<SyChatMessageVm> chats = mAdapter.getChatList();
            for (int i = 0; i < chats.size(); i++) {
                SyChatMessageVm chat_ = chats.get(i);
                if (chat_.getId().equals(taskId)) {
                    SyChatMessageVm result = task.getResult();
                    if (result != null) {
                        // The temporary id is swapped for the server id when a result exists, so
                        // later lookups by task id no longer match this row.
                        chat_.setId(result.getId());
                    }
                    chat_.setStatus(SyChatMessageVm.Status_SendSuccess);
                    mAdapter.notifyDataSetChanged();
                    //预缓存图片
                    if (task.getResult() != null) {
                        String con = task.getResult().getCon();
                        // A picture message has content [pic_<url>]; substring(5, length - 1)
                        // drops the five-character prefix and the closing bracket, e.g.
                        // [pic_a.jpg] gives a.jpg, which is then pre-cached.
                        if (con.startsWith("[pic_") && con.endsWith("]")) {
                            String url = con.substring(5, con.length() - 1);
                            OpenApi.preCacheImage(url);
                        }
                    }
                    // Stops after the first matching row; if no row matches, nothing changes.
                    return;
                }
            }
        } else if (task.getStatus() == 2) { //发送失败
            String taskId = task.getTaskId().toString();
            List<SyChatMessageVm> chats = mAdapter.getChatList();
            for (int i = 0; i < chats.size(); i++) {
                SyChatMessageVm chat_ = chats.get(i);
                if (chat_.getId().equals(taskId)) {
                    // The row stays in the list marked failed; a resend later removes it by id in
                    // the status 0 branch.
                    chat_.setStatus(SyChatMessageVm.Status_SendFail);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnEmotion) { //表情
            showEomtionHolder();
        } else if (v == mBtnAction) { //动作
            showActionHolder();
        } else if (v == mBtnSend) { //发送消息
            sendTextChat();
        } else if (v == mTvHasNewMsg) {
            // Jumps to the end and hides the banner; the scroll listener then resets
            // mNewMsgNumber.
            mListView.setSelection(mAdapter.getCount());
            mTvHasNewMsg.setVisibility(View.GONE);
        } else if (v == mLlActPic) { //图片
            Intent it = new Intent(this, ImageAddActivity.class);
            // At most 10 images can be picked; the result comes back under
            // REQUEST_CODE_SELECT_IMAGE.
            it.putExtra(ImageAddActivity.IMAGE_MAX_COUNT, 10);
            this.startActivityForResult(it, REQUEST_CODE_SELECT_IMAGE);
        } else if (v == mLlActPhoto) { //拍照
            //新建拍摄图片intent
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            String state = Environment.getExternalStorageState();
            // With external storage mounted, the camera writes a full-size jpg to mPhotoTempFile
            // through a FileProvider uri whose authority is SplashActivity.PackName plus
            // .fileprovider, which must match the provider the app declares.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                //有sd卡用原图
                isThumb = false;
                File cameraPath = ImageUtils.sdCameraPath();
                // The file name is Sy plus the current milliseconds plus .jpg, so successive
                // photos do not overwrite each other.
                mPhotoTempFile = new File(cameraPath, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                Uri fileUri = FileProvider.getUriForFile(this,
                        SplashActivity.PackName+".fileprovider",
                        mPhotoTempFile);
                it.putExtra(MediaStore.EXTRA_OUTPUT,fileUri);
            } else {
                //没sd卡用缩略图
                isThumb = true;
                // In this case isThumb is set and no output uri is given, so the camera returns
                // only a small image in the result.
                UiHelper.showToast(this, "没有插入SD卡,不能发送高清图片,只能发送小图!", R.drawable.error);
            }
            try {
                // Any failure to start the camera is caught and shown as a toast instead of
                // crashing.
                startActivityForResult(it, REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                e.printStackTrace();
                UiHelper.showToast(this, "该设备未允许打开拍摄权限，请到设置管理里打开该软件的拍摄权限！");
            }

        } else if (v == mLlActFangYuan) { //房源
            // Both searches report back under REQUEST_CODE_SELECT_DEMAND, and the chosen item
            // arrives as the "Selected" extra.
            RelatedDemandSearchActivity.searchFangYuan(this, REQUEST_CODE_SELECT_DEMAND);
        } else if (v == mLlActKeYuan) { //客源
            RelatedDemandSearchActivity.searchKeYuan(this, REQUEST_CODE_SELECT_DEMAND);
        } else if (v == mLlActLocation) { //位置

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Back first closes an open panel and consumes the key; only with both panels closed
            // does the base class handle it.
            if (mLlActionHolder.getVisibility() == View.VISIBLE || mLlEmotionGridHolder.getVisibility() == View.VISIBLE) {
                hideActionEmotionHolder();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE_SELECT_DEMAND && resultCode == RESULT_OK) { //选择需求
            SySingleDemand demand = null;
            if (data != null) {
                Bundle bundle = data.getExtras();
                Object obj = bundle.get("Selected");
                if (obj != null & obj instanceof SySingleDemand) {
                    demand = (SySingleDemand) obj;
                }
            }
            // Called even when no demand was extracted; sendDemandChat returns early on null.
            sendDemandChat(demand);
        } else if (requestCode == REQUEST_CODE_SELECT_IMAGE && resultCode == RESULT_OK) { //选择图片
            Object obj = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
            if (obj != null) {
                try{
                    // The selected images arrive as a list of File: one file is sent alone, two or
                    // more as one multi-image task, and an empty list sends nothing. A failing
                    // cast is swallowed.
                    ArrayList<File> files = (ArrayList<File>) obj;
                    if (files != null) {
                        if (files.size() == 1) sendImgChat(files.get(0));
                        else if (files.size() > 1)
                            sendMultiImgChat(files);
                    }
                }catch (Exception e){

                }
            }
        } else if (requestCode == REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) { //拍照
            // Thumbnail mode tries, in order, the returned data uri as a file path, then the
            // "data" bitmap extra saved as a new Sy<ms>.jpg; if both fail, a toast is shown.
            if (isThumb) {
                Uri uri = data.getData();
                if (uri != null) {
                    File imgFile = new File(uri.getPath());
                    if (imgFile.exists()) {
                        sendImgChat(imgFile);
                        return;
                    }
                }
                Bitmap bitmap = null;
                Bundle extras = data.getExtras();
                if (extras != null) {
                    bitmap = (Bitmap) extras.get("data");
                }
                if (bitmap != null) {
                    try {
                        // mPhotoTempFile now points at the saved bitmap file, which is what gets
                        // sent.
                        mPhotoTempFile = ImageUtils.saveImage(this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
                        sendImgChat(mPhotoTempFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        UiHelper.showToast(this, "拍照失败", R.drawable.error);
                    }
                } else {
                    UiHelper.showToast(this, "拍照失败", R.drawable.error);
                }
            } else {
                // Full-size mode relies on mPhotoTempFile from the click or from the restored
                // state; after sending, the photo is scanned so it shows in the media library.
                if (mPhotoTempFile.exists()) {
                    sendImgChat(mPhotoTempFile);
                    ImageUtils.scanPhoto(this, mPhotoTempFile.toString());
                } else {
                    UiHelper.showToast(this, "拍照失败", R.drawable.error);
                }
            }
        }
    }

    /** 表情GridViewAdapter */
    private class EmotionGridAdapter extends BaseAdapter {
        /**
         * Page index from the pager; pages 0 to 4 hold 21 cells and page 5 holds 6.
         */
        private int pageIndex;

        public EmotionGridAdapter(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        public int getCount() {
            // Each full page has 20 emotions plus a delete cell (3 rows of 7); the last page has 5
            // emotions plus delete, 105 emotions in all.
            return (pageIndex >= 0 && pageIndex < 5) ? 21 : 6;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view only when it is an ImageView.
            if (convertView == null || !(convertView instanceof ImageView)) {
                convertView = new ImageView(parent.getContext());
            }
            if (convertView != null) {
                int resId;
                String tag;
                // The last cell of every page is the delete key, tagged del.
                if (position == getCount() - 1) {
                    resId = R.mipmap.em_del;
                    tag = "del";
                } else {
                    // Emotions are numbered across pages: page 1 position 0 gives [em_21], page 5
                    // position 4 gives [em_105].
                    tag = "[em_" + String.valueOf(pageIndex * 20 + position + 1) + "]";
                    resId = EmotionUtil.getEmotionResId(tag);
                }
                ImageView imgView = (ImageView) convertView;
                imgView.setImageResource(resId);
                imgView.setTag(tag);
                // Cells are square at mEmotionWidth with a fifth of it as padding on each side,
                // e.g. 154 px cells get 30 px padding.
                int padding = mEmotionWidth / 5;
                imgView.setPadding(padding, padding, padding, padding);
                imgView.setLayoutParams(new AbsListView.LayoutParams(mEmotionWidth, mEmotionWidth));
            }
            return convertView;
        }
    }

    /** 表情Adapter */
    private class EmotionPagerAdapter extends PagerAdapter {


        public EmotionPagerAdapter() {

        }

        @Override
        public int getCount() {
            // Six pages, matching the six dots and the page sizes in EmotionGridAdapter.
            return 6;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the GridView itself as the page key, so an identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            GridView gridview = new GridView(ChatBrokerActivity.this);
            gridview.setOverScrollMode(View.OVER_SCROLL_NEVER);
            gridview.setGravity(Gravity.CENTER);
            // Seven columns match mEmotionWidth, which is a seventh of the screen width.
            gridview.setNumColumns(7);
            gridview.setSelector(R.drawable.emotion_grid_bg_selector);
            EmotionGridAdapter adapter = new EmotionGridAdapter(position);
            gridview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            //点击事件
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (view != null && view instanceof ImageView) {
                        // The tag set in getView tells the clicks apart: del deletes before the
                        // cursor, and any other tag is an emotion to insert.
                        String tag = (String) view.getTag();
                        if (StringUtils.isEmpty(tag)) return;
                        int start = mEdtContent.getSelectionStart();
                        Editable edit = mEdtContent.getText();
                        if (tag.equals("del")) { //删除
                            // With the cursor at the very start there is nothing to delete.
                            if (start > 0) { //不是头
                                char ch = edit.charAt(start - 1);
                                // When the character before the cursor is ']', everything from the
                                // nearest preceding "[em_" up to the cursor is removed in one
                                // step when it forms one complete tag, so an emotion never
                                // survives half-deleted.
                                if (ch == ']') { //判断是否完整表情
                                    String s = edit.toString().substring(0, start);
                                    // Example: text hi[em_3] with the cursor at 8 finds [em_ at 2
                                    // and the first ] after it at 7, which is start - 1, so
                                    // characters 2 to 8 are removed.
                                    int tagStart = s.lastIndexOf("[em_");
                                    //没有表情开头时只删除一个字符
                                    boolean isTag = tagStart >= 0 && s.indexOf(']', tagStart) == start - 1;
                                    mEdtContent.getText().delete(isTag ? tagStart : start - 1, start);
                                } else { //删除一个字符
                                    mEdtContent.getText().delete(start - 1, start);
                                }
                            }
                        } else { //添加
                            // At the end of the text, or with no selection (negative start), the
                            // emotion is appended; otherwise it is inserted at the cursor.
                            if (start < 0 || start >= edit.length()) {
                                edit.append(EmotionUtil.getExpressionString(ChatBrokerActivity.this, tag));
                            } else {
                                edit.insert(start, EmotionUtil.getExpressionString(ChatBrokerActivity.this, tag));
                            }
                        }
                    }
                }
            });
            // The page is added to the container before it is returned, as PagerAdapter requires.
            container.addView(gridview, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            return gridview;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the GridView that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
