/*
 * Base for API callbacks that runs shared handling before the subclass sees a result. Unless the
 * callback was canceled, onApiResult compares a present response's area and dictionary update
 * times with the cached CityArea and CommonDict and refreshes whichever is empty or stale. It then
 * shows error toasts chosen by status code and flags, and schedules a delayed login on a
 * not-logged-in status. Finally it always calls onResponse, even with a null response. Two static
 * callback fields, shared by all instances, keep at most one area refresh and one dictionary
 * refresh in flight.
 */
package com.peltarel.xfbroker.api;

import android.os.Handler;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiStatus;
import com.peltarel.api.IApiCallback;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.ui.UiHelper;
import com.umeng.socialize.utils.Log;

import java.util.Date;
import java.util.Random;

public abstract class ApiResponseBase implements IApiCallback {
    /**
     * Gates only the server-message toast; the access-denied and network-error toasts depend on
     * showToast alone.
     */
    private boolean handleError = true;

    /**
     * Once true, onApiResult returns at once, skipping the cache checks, toasts, re-login and
     * onResponse.
     */
    private boolean canceled;

    public ApiResponseBase(boolean handleError) {
        this.handleError = handleError;
    }

    public ApiResponseBase() {
        this(true);
    }

    private boolean showToast = true;

    /**
     * Returns this for chaining, e.g. new Sub().setToast(false); false silences all three toasts
     * but not the re-login.
     */
    public ApiResponseBase setToast(boolean state){
        showToast = state;
        return this;
    }
    /**
     * Does nothing without login and network, or while a request is pending. The callback is
     * stored in updateAreaCb inside the call argument, so the guard is set before the request
     * starts.
     */
    private static void updateArea() {
        if (!BrokerApplication.checkLoginAndNetwork(false))
            return;
        if (updateAreaCb == null) {
            OpenApi.getAllArea(updateAreaCb = new IApiCallback() {

                @Override
                public void onApiResult(ApiStatus status, ApiBaseReturn abr) {
                    // Replaces the cache only on success with a parsed array, storing the
                    // response's update time so later comparisons see it as current.
                    if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        SyCityVm[] areas = abr
                                .fromExtend(SyCityVm[].class);
                        if (areas != null) {
                            CityArea ca = CityArea.getInstance();
                            ca.setUpdateTime(abr.getAreaUpdateTime());
                            ca.setCityArea(areas);
                            ca.save();
                        }
                    }

                    // Cleared on every outcome, so a failed refresh is retried on a later API
                    // result.
                    updateAreaCb = null;
                }
            });
        }
    }

    private static void updateDict() {
        if (!BrokerApplication.checkLoginAndNetwork(false))
            return;
        if (updateDictCb == null) {
            OpenApi.updateCommonDict(updateDictCb = new IApiCallback() {

                @Override
                public void onApiResult(ApiStatus status, ApiBaseReturn abr) {
                    if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        SyCommonDictVm[] dicts = abr
                                .fromExtend(SyCommonDictVm[].class);
                        if (dicts != null) {
                            CommonDict dict = CommonDict.getInstance();
                            dict.setUpdateTime(abr.getDictUpdateTime());
                            dict.setCommonDict(dicts);
                            dict.save();
                        }
                    }

                    updateDictCb = null;
                }
            });
        }
    }

    /**
     * 取消回调
     */
    public void cancel() {
        // Only sets the flag; the request still completes and onApiResult discards its result.
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    private static IApiCallback updateAreaCb, updateDictCb;

    @Override
    public void onApiResult(ApiStatus status, ApiBaseReturn abr) {
        Log.v("link");
        if (canceled) {
            return;
        }

        if (abr != null) {
            Date newAreaUpdateTime = abr.getAreaUpdateTime();
            Date newDictUpdateTime = abr.getDictUpdateTime();

            CityArea area = CityArea.getInstance();
            CommonDict dict = CommonDict.getInstance();

            // Example: the cached time is T1 and the response carries T2, so updateArea runs; a
            // response with no time leaves a non-empty cache alone.
            if (area.getCityArea() == null
                    || area.getCityArea().length == 0
                    || (newAreaUpdateTime != null && !newAreaUpdateTime
                    .equals(area.getUpdateTime()))) {
                updateArea();
            }

            if (dict.getCommonDict() == null
                    || dict.getCommonDict().length == 0
                    || (newDictUpdateTime != null && !newDictUpdateTime
                    .equals(dict.getUpdateTime()))) {
                updateDict();
            }
            if (abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS && handleError && status.completed) {
                String msg = null;
                if (abr.getTitle() != null) {
                    msg = abr.getTitle();
                } else if (abr.getContent() != null) {
                    msg = abr.getContent();
                }
                if (msg != null && msg.length() > 0 && showToast) {
                    try {
						if(BrokerApplication.gApplication!=null){
							UiHelper.showToast(
									BrokerApplication.gApplication, msg,
									R.drawable.error);
						}
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (abr.getStatusCode() == ApiBaseReturn.SC_ACCESS_DENIDE && showToast) {
                try {
					if(BrokerApplication.gApplication!=null){
						UiHelper.showToast(
								BrokerApplication.gApplication, "当前功能无权限",
								R.drawable.error);
					}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (abr.getStatusCode() == ApiBaseReturn.SC_NETWORK_ERROR && showToast) {
                try {
					if(BrokerApplication.gApplication!=null){
						UiHelper.showToast(
								BrokerApplication.gApplication, "当前网络出现异常",
								R.drawable.error);
					}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

			//断线重连
			if (abr.getStatusCode() == ApiBaseReturn.SC_NOT_LOGIN) {
                Log.i("TAG","断线");
				Random r = new Random();
				final int delay = 3+r.nextInt(3);//3-5秒随机
				Log.e("延迟","time1"+new Date().getTime());
				// Runs after delay*1000 ms on a Handler made on the delivering thread; a draw of 2
				// gives a delay of 5, i.e. 5000 ms. Each not-logged-in response schedules its own
				// login.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Log.e("延迟","延迟"+String.valueOf(delay)+"秒");
						Log.e("延迟","time2"+new Date().getTime());
						BrokerApplication.login();
					}
				}, delay*1000);

			}
        }

        onResponse(status.completed, abr);
    }

    public abstract void onResponse(boolean completed, ApiBaseReturn abr);
}
