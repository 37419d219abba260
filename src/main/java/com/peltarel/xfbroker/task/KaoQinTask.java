/*
 * Submits one attendance check-in and, when asked, attaches a photo to it. doBackground first
 * broadcasts that a check-in has started, then takes one of two paths. With mUploadPicture set, it
 * uploads a compressed copy of Phone, and the first returned picture id goes into saveKaoQinInfo.
 * Without it, saveKaoQinInfo runs directly with a null picture id. If the server returns an
 * attendance id and a photo file is set, saveKaoQinPhone binds the picture id to that record. Each
 * path ends with a toast and a success or fail broadcast.
 */
package com.peltarel.xfbroker.task;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.LocationInfo;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;

public class KaoQinTask   extends AbsTask {
	private static final long serialVersionUID = -123579230683884388L;
	private String KaoQinId;
	private int Pt;
	private int Ty;
	private String Re;
	/**
	 * Source of the latitude, longitude and address sent to the server; the La, Lo and Addr fields
	 * are not read when building the request.
	 */
	private LocationInfo  Location;
	private File Phone;
	private double La;
	private double Lo;
	private String Addr;
	private  String Pc;
	
	/**
	 * Sent as the Token parameter of the photo upload.
	 */
	private String fileToken;
	/**
	 * Picks the path in doBackground: true uploads the photo before saving the check-in.
	 */
	private boolean mUploadPicture = false;
	
	public String getKaoQinId() {
		return KaoQinId;
	}
	public void setKaoQinId(String kaoQinId) {
		KaoQinId = kaoQinId;
	}
	
	public int getPt() {
		return Pt;
	}
	public void setPt(int pt) {
		Pt = pt;
	}
	public int getTy() {
		return Ty;
	}
	public void setTy(int ty) {
		Ty = ty;
	}
	public String getRe() {
		return Re;
	}
	public void setRe(String re) {
		Re = re;
	}
	public LocationInfo getLocation() {
		return Location;
	}
	public void setLocation(LocationInfo location) {
	    Location = location;
	}
	public File getPhone() {
		return Phone;
	}
	public void setPhone(File phone) {
		Phone = phone;
	}
	public double getLa() {
		return La;
	}
	public void setLa(double la) {
		La = la;
	}
	public double getLo() {
		return Lo;
	}
	public void setLo(double lo) {
		Lo = lo;
	}
	public String getAddr() {
		return Addr;
	}
	public void setAddr(String addr) {
		Addr = addr;
	}
	public String getPc() {
		return Pc;
	}
	public void setPc(String pc) {
		Pc = pc;
	}
	public String getFileToken() {
		return fileToken;
	}
	public void setFileToken(String fileToken) {
		this.fileToken = fileToken;
	}
	public boolean ismUploadPicture() {
		return mUploadPicture;
	}
	public void setmUploadPicture(boolean mUploadPicture) {
		this.mUploadPicture = mUploadPicture;
	}
	
	/**
	 * True once a location is set; saveKaoQinInfo calls the location getters without a null check.
	 */
	private boolean needSaveKaoQinInfo() {
		return this.Location != null;
	}
	
	/**
	 * Checks this instance's Phone field, not the task passed to saveKaoQinInfo.
	 */
	private boolean needSavePhone() {
		return this.Phone != null;
	}
	
	/**
	 * Sends the check-in record; phoneId is null when no photo was uploaded and is only used after
	 * the server accepts the record.
	 */
	private void saveKaoQinInfo(final KaoQinTask task, final String phoneId) {
		ApiInputParams params = new ApiInputParams();
		// Id is sent only when Ty is 0; for any other Ty the key is still put, with a null value.
		if (task.Ty == 0)
			params.put("Id", task.KaoQinId);  // 考勤ID
		else
			params.put("Id", null);
		// Pt is likewise sent only when Ty is 0, so for other Ty values the key is absent.
		if(task.getTy() == 0)
			params.put("Pt", task.getPt());
		params.put("Ty", task.getTy());
		params.put("La", task.getLocation().getLatitude());  
		params.put("Lo", task.getLocation().getLongitude()); 
		params.put("Addr", task.getLocation().getAddress());  
		params.put("Re", task.getRe());  
		params.put("Pc", task.getPc());    

		ApiResponseBase res = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				// A transport failure ends the flow here, before the status code is read.
				if (!success) {
					UiHelper.showToast(BrokerApplication.gApplication, "打卡失败",R.drawable.error);
					BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_KAOQIN_DAKA_FAIL);
					return;
				}
				if(abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
					
					// The server's extend field carries the new attendance id needed to bind the
					// photo.
					String attendanceId = abr.getExtend();
					
					//  绑定照片
					if (attendanceId != null && needSavePhone()) {
						saveKaoQinPhone(attendanceId, phoneId);
					} else {
						UiHelper.showToast(BrokerApplication.gApplication, "打卡成功!",R.drawable.ok);
						BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_KAOQIN_DAKA_SUCCESS );
					}
				
				} else {
					// Server error text is shown when present; an empty text falls back to the
					// generic failure message.
					String err = abr.getContent();
					if(StringUtils.isEmpty(err)){
						err = "打卡失败";
					}
					UiHelper.showToast(BrokerApplication.gApplication, err,R.drawable.error);	
					
					BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_KAOQIN_DAKA_FAIL);
				}
			}
		};
		res.setToast(false);  
		
		OpenApi.getAttendanceCard(params, res);
	}
	
	
	/**
	 * Links an uploaded picture id (Pid) to an attendance id (Aid).
	 */
	private void saveKaoQinPhone(String attendanceId, final String pictureId) {
		ApiInputParams params = new ApiInputParams();
		params.put("Aid", attendanceId);  // 考勤ID
		params.put("Pid", pictureId);  //图片ID

		ApiResponseBase res = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				// The check-in was already saved, so both branches broadcast success; a failed
				// bind only changes the toast text.
				if(abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
					UiHelper.showToast(BrokerApplication.gApplication, "打卡成功!",R.drawable.ok);
					
					BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_KAOQIN_DAKA_SUCCESS );
				}else{
					UiHelper.showToast(BrokerApplication.gApplication, "打卡成功,绑定图片失败！",R.drawable.ok);
					
					BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_KAOQIN_DAKA_SUCCESS);
				}
			}
		};
		OpenApi.getAddAttendanceImg(params, res);
	}
	
	
	/**
	 * Uploads the photo; its success callback is the only place saveKaoQinInfo runs on the photo
	 * path.
	 */
	private void uploadKaoQinPhone(final KaoQinTask task) {
		ApiInputParams params = new ApiInputParams();
		params.put("Token", fileToken);
		// Mark and Dir are the same as in the report photo upload, except that Dir is 21 here.
		params.put("Mark", 7);
		params.put("Dir", 21);//  图片目录

		//  压缩文件
		File[] files = new File[1];
		// The photo is compressed to within 1024 by 1024 before upload, and the compressed file is
		// what gets sent.
		files[0] = ImageUtils.compressImage(BrokerApplication.gApplication, Phone.toString(), 1024, 1024);
		
		ApiResponseBase res = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					// Only the first returned id is used, because a single file was sent.
					String[] phoneIds = abr.fromExtend(String[].class);
					// A successful status with no ids still counts as a failed upload.
					if (phoneIds != null && phoneIds.length > 0) {
						saveKaoQinInfo(task, phoneIds[0]);
					} else {
						UiHelper.showToast(BrokerApplication.gApplication, "照片上传失败!",R.drawable.error);
						BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_KAOQIN_DAKA_FAIL);
					}
				}else{
					UiHelper.showToast(BrokerApplication.gApplication, "照片上传失败!",R.drawable.error);
					BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_KAOQIN_DAKA_FAIL);

				}
			}
		};
		res.setToast(false);
		
		OpenApi.uploadRelatedPhoto(params, files, res);
	}
	
	/**
	 * Entry point; the start broadcast goes out before any network call, so listeners see it
	 * before a success or fail broadcast.
	 */
	public static void doBackground(KaoQinTask task){
		BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_KAOQIN_DAKA);
		
		if (task.mUploadPicture) {
			task.uploadKaoQinPhone(task);
		} else {
			task.saveKaoQinInfo(task,null);
		}
	}

}
