/*
 * Manages the photos attached to one sale or rental listing, grouped by photo type, and hands the
 * result to a background commit task. On create it reads the listing id and category from the
 * launching intent, builds one labelled HousePhotoOperationView per entry of
 * SyConstDict.HousePhotoType, then fetches the listing details and, once those arrive, its
 * existing photos, which are routed into the view whose type matches. Album picks and camera
 * captures come back through onActivityResult, which relies on the pending capture state recorded
 * by onTakePhoto and kept across recreation in the saved-instance bundle. Publishing gathers every
 * view's photo operations into the commit task, starts the upload and closes the screen; a commit
 * broadcast for this listing also closes it.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.PhotoOperation;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandPhotoRelatedList;
import com.peltarel.api.bean.SyDemandPhotoRelatedVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyForSaleRentDemandData;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.task.SaleRentCommitTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布照片管理
 */
public class HousePicManageActivity extends BaseBackActivity implements HousePhotoOperationView.HousePhotoOperationListener {

    private TextView mTvSubTitle;
    private SaleRentCommitTask commitTask;
    private LinearLayout mLlContent;
    /**
     * One view per photo type, in the same order as SyConstDict.HousePhotoType; every lookup by
     * type walks this list.
     */
    private List<HousePhotoOperationView> photoViewList = new ArrayList<HousePhotoOperationView>();

    /**
     * Pending camera capture: the photo type it targets, whether only a thumbnail comes back, and
     * the file for the full-size image; all three are written to the saved-instance bundle.
     */
    private int takePhotoType;
    private boolean isThumb;
    private File hdFile;
    private int category;
    private String mDemandId;
    private BroadcastReceiver mReceiver;
    
    private TextView tvShiKan;
    private boolean IfRealHourse;
    private boolean IfShiKan;

    /**
     * Shifts the category by the deal name before delegating: "出售" subtracts 1 and "出租" adds 2, so
     * category 1 with "出售" becomes 0 and category 3 with "出租" becomes 5; any other name passes it
     * through unchanged.
     */
    public static void show(Activity activity, String demandId, int category, boolean IfRealHourse, String categoryName) {
    	if("出售".equals(categoryName)){
    		category= category-1;
    	}else if("出租".equals(categoryName)){
    		category= category + 2;
    	}
    	HousePicManageActivity.show(activity, demandId, category, IfRealHourse);
	}
    
    /**
     * No "IfShiKan" extra is sent here, so onCreate reads false and the survey button stays
     * hidden.
     */
    public static void show(Activity activity, String demandId, int category, boolean IfRealHourse) {
    	Intent intent = new Intent(activity, HousePicManageActivity.class);
        intent.putExtra("DemandId", demandId);
        intent.putExtra("DemandCategory", category);
        intent.putExtra("IfRealHourse", IfRealHourse);
        activity.startActivity(intent);
	}
    
    public static void show(Activity activity, String demandId, int category, boolean IfRealHourse, boolean IfShiKan) {
    	Intent intent = new Intent(activity, HousePicManageActivity.class);
        intent.putExtra("DemandId", demandId);
        intent.putExtra("DemandCategory", category);
        intent.putExtra("IfRealHourse", IfRealHourse);
        intent.putExtra("IfShiKan", IfShiKan);
        activity.startActivity(intent);
	}
    
    @Override
    protected void onRightButtonClick() {
        publish();
    }

    /**
     * Finishes right after handing off the task, without waiting for the upload; the task carries
     * the broker's file token and the flattened photo list.
     */
    private void publish() {
        commitTask.setRegist(true);
        commitTask.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
        commitTask.setPhotoOperationList(getPhotoOperationList());
        SaleRentCommitTask.uploadPictures(commitTask);
        finish();
    }

    /**
     * Concatenates the operations of every type view in list order; views returning null or an
     * empty list add nothing, so the result may be empty.
     */
    private List<PhotoOperation> getPhotoOperationList() {
        List<PhotoOperation> imageList = new ArrayList<PhotoOperation>();
        for (HousePhotoOperationView photoView : photoViewList) {
            List<PhotoOperation> list = photoView.getPhotoOperationList();
            if (null != list && list.size() > 0) {
                imageList.addAll(list);
            }
        }
        return imageList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 默认出售住宅
    	Intent intent = getIntent();
        // category and IfShiKan are read before super.onCreate, and initView depends on both for
        // the subtitle and for showing the survey button.
        category = intent.getIntExtra("DemandCategory", 0);
        mDemandId = intent.getStringExtra("DemandId");
        IfRealHourse = intent.getBooleanExtra("IfRealHourse",false);
        IfShiKan = intent.getBooleanExtra("IfShiKan", false);
        // Restores a capture in progress so a camera result that arrives after the activity was
        // recreated can still be placed in the right type view.
        if (null != savedInstanceState) {
            takePhotoType = savedInstanceState.getInt("TakePhotoType");
            isThumb = savedInstanceState.getBoolean("IsThumb");
            String hdPath = savedInstanceState.getString("HdFile");
            if (null != hdPath) hdFile = new File(hdPath);
        }
        // 初始化数据
        commitTask = new SaleRentCommitTask();
        commitTask.setDemandCategory(category);
        SyForSaleRentDemandData demandData = new SyForSaleRentDemandData();
        demandData.setId(mDemandId);
        commitTask.setDemandData(demandData);
        // 初始化界面
        super.onCreate(savedInstanceState);
        registBroadcast();
        List<PhotoOperation> pics = commitTask.getPhotoOperationList();
        // 把本地pics加入到视图
        if (null != pics && pics.size() > 0) {
            for (PhotoOperation photoOperation : pics) {
                addPhotoOperationToView(photoOperation);
            }
        }
        // Starts a chain of two requests: the demand details, then, only if they parse, the photo
        // list.
        getRemoteDemandInfo();
    }

    private void getRemoteDemandInfo() {
        ApiInputParams params = new ApiInputParams();
        // An empty id is left out of the request rather than sent blank.
        if (!StringUtils.isEmpty(mDemandId)) {
            params.put("Id", mDemandId);
        }
        ApiResponseBase responseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean ok, ApiBaseReturn result) {
                // The status code is not checked here; any result whose extension parses as demand
                // data replaces the task's demand and triggers the photo fetch.
                if (null != result) {
                    SyForSaleRentDemandData demandData = result.fromExtend(SyForSaleRentDemandData.class);
                    if (null != demandData) {
                        commitTask.setDemandData(demandData);
                        getRemoteDemandPhotoList();
                    }
                }
            }
        };
        // The request is chosen by the deal type derived from the category; if it is neither sale
        // nor rent, no request is sent and no remote photos load.
        int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
        if (dealCategory == ConstDefine.DEAL_CATEGORY_SALE) OpenApi.getSaleDemandInfo(params, responseBase);
        else if (dealCategory == ConstDefine.DEAL_CATEGORY_RENT) OpenApi.getRentDemandInfo(params, responseBase);
    }


	@Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("照片管理");
        mTvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content_regist);
        tvShiKan = (TextView)findViewById(R.id.btn_shiKan);
        // The survey button is shown and wired only when the launcher asked for it; otherwise it
        // keeps its layout visibility.
        if(IfShiKan){
        	tvShiKan.setVisibility(View.VISIBLE);
            tvShiKan.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				shiKan();
    			}
    		});
        }
        // Type views must exist before any photos are routed, since addPhotoOperationToView
        // searches photoViewList.
        addPicSelector();
        // Maps the possibly shifted category to a subtitle; 5 and 6 both read "出租住宅", and any
        // other value leaves the subtitle as the layout set it.
        switch (category) {
            case 0:
                mTvSubTitle.setText("出售住宅");
                break;
            case 1:
                mTvSubTitle.setText("出售商铺");
                break;
            case 2:
                mTvSubTitle.setText("出售写字楼");
                break;
            case 3:
                mTvSubTitle.setText("出售厂房/仓库");
                break;
            case 4:
                mTvSubTitle.setText("出售别墅");
                break;
            case 5:
                mTvSubTitle.setText("出租住宅");
                break;
            case 6:
                mTvSubTitle.setText("出租住宅");
                break;
            case 7:
                mTvSubTitle.setText("出租商铺");
                break;
            case 8:
                mTvSubTitle.setText("出租写字楼");
                break;
            case 9:
                mTvSubTitle.setText("出租别墅");
                break;

            default:
                break;
        }
    }
    
    private void shiKan() {
		ApiInputParams params = new ApiInputParams();
		params.put("demandId", mDemandId);
		
		ApiResponseBase arb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean ok, ApiBaseReturn result) {
				// Failure covers both a missing result and a non-success status; a blank or
				// missing title falls back to "实勘申请失败", and a missing content becomes an empty
				// message.
				if (null == result || result.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                    String content = null != result && result.getContent() != null ? result.getContent() : "";
                    String title = null != result && result.getTitle() != null ? result.getTitle() : "";

                    if ("".equals(title))
                        title = "实勘申请失败";
                    
                    showTip(title, content);
                }
			}
		};
		// Toasts are switched off so failures surface only through the dialog built in showTip.
		arb.setToast(false);
	}
    
    protected void showTip(final String title, final String message) {
		SyMessageDialog myDlg = new SyMessageDialog(HousePicManageActivity.this, 8);
		// Both buttons only dismiss the dialog; the positive listener has an empty body and the
		// negative one is null.
		myDlg.setTitleText(title).setMessageText(message).setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
			@Override
			public void onClick(SyMessageDialog dialog) {
			}
		}).setNegativeButton("取消", null).show();
		
	}

    // 获取远程数据
    private void getRemoteDemandPhotoList() {
        ApiInputParams params = new ApiInputParams();
        params.put("Id", mDemandId);
        ApiResponseBase responseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean ok, ApiBaseReturn result) {
                // Only a successful response touches state; on failure the task keeps whatever
                // photo list it already had.
                if (null != result && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyDemandPhotoRelatedList extend = result.fromExtend(SyDemandPhotoRelatedList.class);
                    List<PhotoOperation> imageList = new ArrayList<PhotoOperation>();
                    if (null != extend && extend.size() > 0) {
                        // Remote photos copy id, picture and type but set no operation, whereas
                        // locally taken photos get operation 1 in addTakePhotoToView.
                        for (SyDemandPhotoRelatedVm phobj : extend) {
                            PhotoOperation photoOperation = new PhotoOperation();
                            photoOperation.setId(phobj.getId());
                            photoOperation.setPhoto(phobj.getPic());
                            photoOperation.setType(phobj.getTy());
                            imageList.add(photoOperation);
                        }
                    }
                    // Replaces the task's list even when the server returned no photos, so an
                    // empty reply clears it.
                    commitTask.setPhotoOperationList(imageList);

                    if (imageList.size() > 0) {
                        for (PhotoOperation item : imageList) {
                            addPhotoOperationToView(item);
                        }
                    }

                }
            }
        };
        OpenApi.getDemandImages(params, responseBase);
    }

    private void registBroadcast() {
        if (null == mReceiver) {
            // The receiver is built only once; later calls reuse it.
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_COMMIT_FANGYUAN.equals(action)) {
                        Bundle bundle = intent.getExtras();
                        Object object = bundle.get(BrokerBroadcast.BUNDLE_TASK);
                        if (null != object && object instanceof SaleRentCommitTask) {
                            SaleRentCommitTask task = (SaleRentCommitTask) object;
                            if (task.getStatus() == 1) {
                                // Closes this screen only when a commit task reports status 1 for
                                // the same demand id, so commits for other listings are ignored.
                                if (mDemandId.equals(task.getDemandData().getId())) {
                                    finish();
                                }
                            }
                        }
                    }
                }
            };
        }
        // 筛选自己的事件
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_COMMIT_FANGYUAN}, mReceiver);
    }

    private void unregistBroadcast() {
        if (null != mReceiver) {
            // Clearing the field makes any later call a no-op and lets registBroadcast build a
            // fresh receiver.
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TakePhotoType", takePhotoType);
        outState.putBoolean("IsThumb", isThumb);
        // The path is stored only when a capture is pending; onCreate leaves hdFile null when the
        // key is absent.
        if (null != hdFile) outState.putString("HdFile", hdFile.getPath());
    }

    // 构造图片选择器
    private void addPicSelector() {
        int padding = LocalDisplay.dp2px(10);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each dictionary entry adds a caption styled with FangYuanFieldStyle, 10dp padding and
        // 15sp text, followed by its type view keyed by the entry's key.
        for (SyDictVm item : SyConstDict.HousePhotoType) {
            TextView textView = new TextView(new ContextThemeWrapper(this, R.style.FangYuanFieldStyle), null, 0);
            textView.setText(item.getValue());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(getResources().getColor(R.color.comment_text_color));
            mLlContent.addView(textView);
            HousePhotoOperationView photoView = new HousePhotoOperationView(this, item.getKey(), true);
            photoView.setListener(this);
            photoViewList.add(photoView);
            mLlContent.addView(photoView.getView(), layoutParams);
        }
    }

    // 根据类型添加视图
    private void addPhotoOperationToView(PhotoOperation photoOperation) {
        // Stops at the first view with a matching type; an operation whose type matches no view is
        // dropped silently.
        for (HousePhotoOperationView photoView : photoViewList) {
            if (photoView.getPhotoType() == photoOperation.getType()) {
                photoView.addPhotoOperation(photoOperation);
                break;
            }
        }
    }

    private void addTakePhotoToView(int photoType, File file) {
        PhotoOperation photoOperation = new PhotoOperation();
        photoOperation.setType(photoType);
        // Marks the photo with operation 1 and stores the file's path string as its photo value.
        photoOperation.setOperation(1);
        photoOperation.setPhoto(file.toString());
        addPhotoOperationToView(photoOperation);
    }

    @Override
    public void onPhotoChangeType(PhotoOperation photoOperation) {
        // Unlike addPhotoOperationToView there is no break, so the operation is added to every
        // view with the matching type.
        for (HousePhotoOperationView photoView : photoViewList) {
            if (photoView.getPhotoType() == photoOperation.getType()) {
                photoView.addPhotoOperation(photoOperation);
            }
        }
    }

    @Override
    public void onTakePhoto(int photoType, boolean isThumb, File file) {
        // Records where the upcoming camera result belongs; onActivityResult reads these fields
        // instead of the result intent.
        takePhotoType = photoType;
        this.isThumb = isThumb;
        hdFile = file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results carry the chosen images and the photo type in EXTRA_CODE; a missing type
        // reads as 0.
        if (requestCode == HousePhotoOperationView.REQUEST_CODE_SELECTED_HOUSE_PHOTO && resultCode == RESULT_OK) {
            // 从相册选取单图片OK
            Bundle bundle = data.getExtras();
            Object urlObject = bundle.get(ImageAddActivity.RESULT_SELECTED_IMAGES);
            int type = data.getIntExtra(ImageAddActivity.EXTRA_CODE, 0);
            if (null != urlObject) {
                // A value that is not an ArrayList is ignored without a message, and no view
                // changes.
                try {
                    ArrayList photos = (ArrayList) urlObject;
                    for (HousePhotoOperationView photoView : photoViewList) {
                        if (photoView.getPhotoType() == type) {
                            photoView.setAddPhotoList(photos);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (requestCode == HousePhotoOperationView.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            // 拍照
            if (isThumb) {
                Uri uri = data.getData();
                boolean isOK = false;
                if (null != uri) {
                    File file = new File(uri.getPath());
                    if (file.exists()) {
                        isOK = true;
                        addTakePhotoToView(takePhotoType, file);
                    }
                }
                if (!isOK) {
                    Bitmap bitmap = null;
                    // 通过Bundle对象获取Bitmap对象
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        bitmap = (Bitmap) bundle.get("data");// get bitmap
                    }
                    if (bitmap != null) {
                        try {
                            // The bitmap is saved under a name built from the current time in
                            // milliseconds, for example Sy1000.jpg at 1000 ms, and that file
                            // becomes hdFile.
                            File file = ImageUtils.saveImage(this, "Sy" + String.valueOf(System.currentTimeMillis())
                                    + ".jpg", bitmap);
                            hdFile = file;
                            addTakePhotoToView(takePhotoType, hdFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                            UiHelper.showToast(this, "拍照失败");
                        }
                    } else {
                        UiHelper.showToast(this, "拍照失败");
                    }
                }
            } else {
                // Full-size mode trusts the file recorded by onTakePhoto: it is added only if the
                // camera actually wrote it, then passed to ImageUtils.scanPhoto.
                if (hdFile.exists()) {
                    addTakePhotoToView(takePhotoType, hdFile);
                    ImageUtils.scanPhoto(this, hdFile.toString());
                } else {
                    UiHelper.showToast(this, "拍照失败");
                }
            }
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.content_picture_manage;
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_fangyuan_regist;
    }
}
