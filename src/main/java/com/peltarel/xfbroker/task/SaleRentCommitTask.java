/*
 * Submits a sale or rent listing in the background as a chain of asynchronous server calls: save
 * changed customer records, save the listing (demand) data, upload new photos one at a time and
 * link them to the listing, delete removed photos, then reassign photo categories. Each step's
 * callback checks what is still pending and starts the next step. The task ends in taskSuccess,
 * which clears its draft, or in taskFail, which stores it in the draft box; both broadcast the
 * task's new status. The static counters KeRen and FangWen are shared by every task and gate
 * whether the customer and demand requests are actually sent. doBackground runs the whole chain,
 * while uploadPictures runs only the photo steps.
 */
package com.peltarel.xfbroker.task;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.CustomerInfo;
import com.peltarel.api.bean.PhotoOperation;
import com.peltarel.api.bean.SyCheckRepeateResult;
import com.peltarel.api.bean.SyForSaleRentDemandData;
import com.peltarel.api.bean.SyServiceCustomerVm;
import com.peltarel.api.bean.SySetImageTypeVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.draft.DraftBox;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries one listing submission; the task object itself is what the draft box stores and what the
 * commit broadcasts carry, so its fields hold all the state needed to resume.
 */
public class SaleRentCommitTask extends AbsTask {

    private static final long serialVersionUID = -3008372600050858314L;
    /**
     * Mapped through ConstDefine to a property category, which picks the location and detail
     * fields sent, and to a deal category, which picks the price fields and the sale or rent
     * endpoint.
     */
    private int demandCategory;
    /**
     * Its change status decides whether the demand step runs; when regist is true its id is
     * replaced by the server-issued id, which later becomes Did when photos are linked.
     */
    private SyForSaleRentDemandData demandData;
    /**
     * Only entries whose change status is not STATUS_NO_CHANGE are sent, and after a successful
     * save every entry is reset to no-change.
     */
    private List<SyServiceCustomerVm> customerList;
    /**
     * Operation codes drive the photo steps: 1 upload, 2 delete, 3 change category; a successful
     * delete sets the code to 0, which matches no step.
     */
    private List<PhotoOperation> photoOperationList;
    /**
     * Sent as Token with every image upload.
     */
    private String fileToken;
    /**
     * With regist true this is overwritten by the id the customer save returns, then sent as
     * CustomerId in the demand save, so the customer step must finish first.
     */
    private String customerId;
    /**
     * True means new records: ids come back from the server. False means the demand is updated in
     * place by its Id and Version.
     */
    private boolean regist;
    /**
     * Static gate shared by all tasks: the customer request is sent only while it is 1, and it is
     * raised to 2 when a customer save leads into the demand step. Nothing in this class sets it
     * back to 1.
     */
    public static int KeRen;
    /**
     * Static gate shared by all tasks: the demand request is sent only while it is 1; each demand
     * response adds one, and the rent path also sets it to 2 right after sending.
     */
    public static int FangWen;
    

    public static int getFangWen() {
        return FangWen;
    }

    /**
     * The only way in this class to bring FangWen back to 1 once a demand save has moved it past
     * 1.
     */
    public static void setFangWen(int fangWen) {
        FangWen = fangWen;
    }

    public static int getKeRen() {
        return KeRen;
    }

    /**
     * The only way in this class to bring KeRen back to 1 once a customer save has moved it past
     * 1.
     */
    public static void setKeRen(int keRen) {
        KeRen = keRen;
    }

    public boolean isRegist() {
        return regist;
    }

    public void setRegist(boolean regist) {
        this.regist = regist;
    }

    public int getDemandCategory() {
        return demandCategory;
    }

    public void setDemandCategory(int demandCategory) {
        this.demandCategory = demandCategory;
    }

    public SyForSaleRentDemandData getDemandData() {
        return demandData;
    }

    public void setDemandData(SyForSaleRentDemandData demandData) {
        this.demandData = demandData;
    }

    public List<SyServiceCustomerVm> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<SyServiceCustomerVm> customerList) {
        this.customerList = customerList;
    }

    public List<PhotoOperation> getPhotoOperationList() {
        return photoOperationList;
    }

    public void setPhotoOperationList(List<PhotoOperation> photoOperationList) {
        this.photoOperationList = photoOperationList;
    }

    public String getFileToken() {
        return fileToken;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }
    
    

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Terminal success: status 1, a success toast, the draft with this task's id is removed, and
     * listeners are told through the broadcast.
     */
    private void taskSuccess() {
            setStatus(1);
            UiHelper.showToast(BrokerApplication.gApplication, "房源发布成功!", R.drawable.ok);
            DraftBox.removeFromDraftBox(getTaskId().toString());
            BrokerBroadcast.broadcastCommitFangYuan(this);
    }
    
    /**
     * Terminal failure: status 2, then the task is kept in the draft box. An empty message, as
     * passed by every generic failure path, gives the plain "saved to drafts" toast; a server
     * message is shown between line breaks, e.g. "X" becomes the failure text, "X", then the hint
     * to check the draft box.
     */
    private void taskFail(String returnMsg) {
            setStatus(2);
            String msg = StringUtils.isEmpty(returnMsg) ? "房源发布失败,存入草稿箱!" : "房源发布失败:\r\n" + returnMsg + "\r\n稍后可以在草稿箱中进行查看!";
            UiHelper.showToast(BrokerApplication.gApplication, msg, R.drawable.error);
            saveToDraftBox();
            BrokerBroadcast.broadcastCommitFangYuan(this);
    }

    /**
     * Adds this task to the shared draft box and persists it at once, so a failed or offline
     * submission can be reopened later.
     */
    public void saveToDraftBox(){
            DraftBox draftBox = DraftBox.getInstance();
            draftBox.addFangYuanCommitToDraftBox(this);
            draftBox.save();
    }

    /**
     * Skips the customer step for one fixed customerId; otherwise true as soon as any customer has
     * changed. It reads customerList without a null check, which doBackground covers by returning
     * early on a null or empty list.
     */
    private boolean needSaveCustomerInfo() {
    	if ("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f".equalsIgnoreCase(customerId)) {
    		return false;
    	}
    	for (SyServiceCustomerVm item : customerList) {
        if (item.getChangeStatus() != SyServiceCustomerVm.STATUS_NO_CHANGE) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * A null demandData counts as nothing to save.
     */
    private boolean needSaveDemandInfo() {
    	if(demandData != null && demandData.getChangeStatus() != SyForSaleRentDemandData.STATUS_NO_CHANGE ) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * True if any pending operation is an upload (code 1); a null or empty list gives false. The
     * two methods below do the same for codes 2 and 3.
     */
    private boolean needUploadPhoto() {
        if (photoOperationList != null && photoOperationList.size() > 0) {
                for (PhotoOperation photoOperation : photoOperationList) {
                        if (photoOperation.getOperation() == 1) {
                                return true;
                        }
                }
        }
        return false;
    }
    private boolean needDeletePhoto() {
        if (photoOperationList != null && photoOperationList.size() > 0) {
                for (PhotoOperation photoOperation : photoOperationList) {
                        if (photoOperation.getOperation() == 2) {
                                return true;
                        }
                }
        }
        return false;
    }
    private boolean needChangePhotoCategory() {
        if (photoOperationList != null && photoOperationList.size() > 0) {
            for (PhotoOperation photoOperation : photoOperationList) {
                if (photoOperation.getOperation() == 3) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Copies each changed customer into a CustomerInfo, unwrapping each field wrapper with getV(),
     * so every wrapper read here must be non-null. The request is sent only when at least one
     * customer changed and KeRen is 1.
     */
    private void saveCustomerInfo() {
    	List<CustomerInfo> ciList = new ArrayList<CustomerInfo>();
    	
    	for(SyServiceCustomerVm item : customerList)
    	{
    		if(item.getChangeStatus() != SyServiceCustomerVm.STATUS_NO_CHANGE)
    		{	
                CustomerInfo ci = new CustomerInfo();
                ci.setId(item.getId());
                ci.setName(item.getName().getV());
                ci.setGender(item.getGender().getV());       
                ci.setTel1(item.getTel1().getV());
                ci.setTel2(item.getTel2().getV());
                ci.setTel3(item.getTel3().getV());
                ci.setAddress(item.getAddress().getV());
                ci.setVersion(item.getVersion());
                ci.setChannel(item.getChannel());
                ciList.add(ci);
            }
        }
    	
        if (ciList.size() > 0 && KeRen == 1) {
        	Gson gson = new Gson();
            String jsonStr = gson.toJson(ciList);
            // The whole list is serialized by Gson to one JSON string under the key Cuer.
            ApiInputParams params = new ApiInputParams("Cuer", jsonStr);
            OpenApi.saveCustomerInfo(params, new ApiResponseBase() {
                @Override
                public void onResponse(boolean success, ApiBaseReturn ret) {
                    boolean ok = false;
                    // Only SC_SUCCESS with a parsable result is judged further: K == 0 means
                    // accepted, any other K fails the task with the server text in C. ok is set in
                    // both branches so the generic failure below is not reported a second time.
                    if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        SyCheckRepeateResult result = ret.fromExtend(SyCheckRepeateResult.class);
                        if (result != null) {
                            
                            if (result.getK() == 0) {
                            	ok = true;
                            	if (regist) {
                            		// The server-issued id Kd becomes customerId, which
                            		// saveDemandInfo sends as CustomerId for a new listing.
                            		customerId = result.getKd();
                            		}
                            	// Clearing the change flags makes needSaveCustomerInfo return
                            	// false if this task is run again, so the same customers are not
                            	// resent.
                            	for(SyServiceCustomerVm item : customerList)
                            	{
                            		item.setChangeStatus(SyServiceCustomerVm.STATUS_NO_CHANGE);
                            	}
                            	//客源第一步执行完成进行客源第二步
                            	if (needSaveDemandInfo() && KeRen == 1) {
                            		// KeRen goes from 1 to 2 before the demand save, so a customer
                            		// save started later by any task skips its request while KeRen
                            		// stays at 2.
                            		KeRen ++;
                            		saveDemandInfo();
                            	}
                            	else if (needUploadPhoto()) {
                                		uploadPhotos();
                                }
                                else if (needDeletePhoto()) {
                                    deletePhoto();
                                }
                                else if (needChangePhotoCategory()) {
                                    changePhotoCategory();
                                } 
                                else {
                                	taskSuccess();
                                }
                            } else {
                                	ok = true;
                                	taskFail(result.getC());
                            }
                        }
                    }
                    // A null response, a non-success code or an unparsable result all end in the
                    // generic failure with the plain draft-box message.
                    if ( !ok ) {
                    	taskFail("");
                    }
                }
            });
        }
    }
    
    /**
     * Builds the save request from demandData: a new listing is tied to its customer by
     * CustomerId, while an update names the demand by Id and Version. Optional fields are added
     * only when their wrapper is present.
     */
    private void saveDemandInfo(){
    	ApiInputParams params = new ApiInputParams();
    	if (regist) {
    		 params.put("CustomerId", customerId);
    	}
    	else
    	{
    		params.put("Id", demandData.getId());
    		params.put("Version", demandData.getVer());
    	}
    	// The derived category only chooses which fields to send; the raw Pc value is what goes
    	// out as PropertyCategory.
    	int propertyCategory = ConstDefine.propertyCategoryOfDemand(demandCategory);
        params.put("PropertyCategory",demandData.getPc());
        // Warehouses never send PropertyType.
        if (propertyCategory != ConstDefine.PROPERTY_CATEGORY_WAREHOUSE && demandData.getPt() != null) {
        	params.put("PropertyType",demandData.getPt().getV());
        }
        params.put("HouseRepositoryId",demandData.getHid());
        if(demandData.getPn() != null) 
        {
        	params.put("PropertyName",demandData.getPn().getV());
        }
        params.put("HouseRepositorySubId",demandData.getSid());
        //写楼栋/层/室         
        if(propertyCategory == ConstDefine.PROPERTY_CATEGORY_HOUSE || propertyCategory == ConstDefine.PROPERTY_CATEGORY_OFFICE)
        {
        	// House and office send building, unit, floor and room; shops below send building and
        	// room only; warehouses send building, floor and room.
        	if (demandData.getNh() != null) params.put("NoOfHousing",demandData.getNh().getV());
	        if (demandData.getUh() != null) params.put("UnitNoOfHousing",demandData.getUh().getV());
	        if (demandData.getFc() != null) params.put("Floor",demandData.getFc().getV());
	        if (demandData.getNr() != null) params.put("NoOfRoom",demandData.getNr().getV());
        }
        else if(propertyCategory == ConstDefine.PROPERTY_CATEGORY_SHOP)
        {
        	if (demandData.getNh() != null) params.put("NoOfHousing",demandData.getNh().getV());
        	if (demandData.getNr() != null) params.put("NoOfRoom",demandData.getNr().getV());
        }
        else if(propertyCategory == ConstDefine.PROPERTY_CATEGORY_WAREHOUSE)
        {
        	if (demandData.getNh() != null) params.put("NoOfHousing",demandData.getNh().getV());
        	if (demandData.getFc() != null) params.put("Floor",demandData.getFc().getV());
        	if (demandData.getNr() != null) params.put("NoOfRoom",demandData.getNr().getV());
        }
        
        // Area fields apply to every category and are sent only when present.
        if (demandData.getAr() != null) params.put("FloorArea",demandData.getAr().getV());
        if (demandData.getDr() != null) params.put("DormArea",demandData.getDr().getV());
        if (demandData.getEr() != null) params.put("EffectiveArea",demandData.getEr().getV());
        if (demandData.getTr() != null) params.put("TotalArea",demandData.getTr().getV());
        // Sale sends total price, unit price, payment terms and tax mode; rent sends only the unit
        // price; any other deal category sends no price.
        int dealCategoryCode = ConstDefine.dealCategoryOfDemand(demandCategory);
        if (dealCategoryCode == ConstDefine.DEAL_CATEGORY_SALE) {
        	if (demandData.getTp() != null) params.put("TotalPrice",demandData.getTp().getV());
	        if (demandData.getPr() != null) params.put("UnitPrice",demandData.getPr().getV());
	        if (demandData.getPa() != null) params.put("PaymentTerms",demandData.getPa().getV());
	        if (demandData.getTa() != null) params.put("TaxPayMode",demandData.getTa().getV());
        }
        else if(dealCategoryCode == ConstDefine.DEAL_CATEGORY_RENT) {
        	if (demandData.getPr() != null) params.put("UnitPrice",demandData.getPr().getV());
        }
         
        if (demandData.getBm() != null) params.put("BuildingMgtFee",demandData.getBm().getV());
        // The build time value is treated as a year and sent as a date on the first of January,
        // e.g. "2005" becomes "2005-01-01"; a present wrapper with a null value sends nothing.
        if (demandData.getBt() != null && demandData.getBt().getV() != null) {
        	params.put("BuildTime",demandData.getBt().vToStr() + "-01-01");
        }
        if (demandData.getKf() != null) params.put("HaveKey",demandData.getKf().getV());
        if (demandData.getSt() != null) params.put("Status",demandData.getSt().getV());
        // KeyRoom is always sent; only when it is 1 are the broker's key id and key name added.
        params.put("KeyRoom",demandData.getKr());
        if (demandData.getKr() == 1) { 
        	params.put("KeyIdOfBroker",demandData.getKid());
        	params.put("KeyName",demandData.getKn());
        }
        if (propertyCategory == ConstDefine.PROPERTY_CATEGORY_HOUSE)
        {
        	// Room counts, orientations, fitment, rights, use and the entrust, source and follow
        	// channels apply to houses only.
        	if (demandData.getNor() != null) params.put("NumberOfRoom",demandData.getNor().getV());
        	if (demandData.getNoh() != null) params.put("NumberOfHall",demandData.getNoh().getV());
        	if (demandData.getNot() != null) params.put("NumberOfToilet",demandData.getNot().getV());
        	if (demandData.getNob() != null) params.put("NumberOfBalcony",demandData.getNob().getV());
        	if (demandData.getPo() != null) params.put("ParlorOrientation",demandData.getPo().getV());
        	if (demandData.getMbo() != null) params.put("MainBedroomOrientate",demandData.getMbo().getV());
        	if (demandData.getLi() != null) params.put("NumberOfStair",demandData.getLi().getV());
        	if (demandData.getNf() != null) params.put("NumberOfFamily",demandData.getNf().getV());
        	if (demandData.getJo() != null) params.put("JustOneMoreFive", demandData.getJo().getV());
        	if (demandData.getFi() != null) params.put("HouseFitment",demandData.getFi().getV());
        	if (demandData.getNof() != null) params.put("NumberOfFloor",demandData.getNof().getV());
        	if (demandData.getHpr() != null) params.put("PropertyRights",demandData.getHpr().getV());
        	if (demandData.getHu() != null) params.put("HouseUse",demandData.getHu().getV());
        	if (demandData.getEw() != null) params.put("EntrustWay",demandData.getEw().getV());
        	if (demandData.getSw() != null) params.put("SourceWay",demandData.getSw().getV());
        	if (demandData.getFw() != null) params.put("FollowWay",demandData.getFw().getV());
        	// The comma-separated facility codes are each parsed to an int and put under the same
        	// key, e.g. "1,3" gives PeiTaoSS=1 and PeiTaoSS=3; a non-numeric part makes
        	// Integer.parseInt throw NumberFormatException. Each put uses a new String instance as
        	// the key, the pattern this class follows wherever a key repeats.
        	if (demandData.getPs() != null && !StringUtils.isEmpty(demandData.getPs().getV())) {
        		String[] peitaoss = demandData.getPs().getV().split(",");
        		if (peitaoss.length > 0) {
     	        	   for (int i = 0; i < peitaoss.length; i ++) {
     	        		   params.put(new String("PeiTaoSS"), Integer.parseInt(peitaoss[i]));
     	        	   }
        		}
        	}
	        	   
        	// ScreenStatus is always sent for houses.
        	params.put("ScreenStatus",demandData.getSs());
        	if (demandData.getSq() != null) params.put("StatusQuo",demandData.getSq().getV());
	        	
        	// Rented houses send every furniture and appliance item under repeated keys, and
        	// always send IsSharing.
        	if (dealCategoryCode == ConstDefine.DEAL_CATEGORY_RENT) {
				if (demandData.getFu() != null && demandData.getFu().getV() != null && demandData.getFu().getV().size() > 0) {
	        		for (int i = 0; i < demandData.getFu().getV().size(); i ++) {
	        			params.put(new String("Furniture"),demandData.getFu().getV().get(i));
	        	   }
				}
	        	if (demandData.getAp() != null && demandData.getAp().getV() != null && demandData.getAp().getV().size() > 0) {
	        		for (int i = 0; i < demandData.getAp().getV().size(); i ++) {
	        			params.put(new String("Appliances"),demandData.getAp().getV().get(i));
	        	   }
				}
	        	params.put("IsSharing",demandData.getSh().getV());
	        }
        }
        else if(propertyCategory == ConstDefine.PROPERTY_CATEGORY_SHOP) {
        	
        	// Shops send their dimensions, layer count and shop type, plus each allowed deal type
        	// under a repeated key.
        	if (demandData.getHe() != null) params.put("Height",demandData.getHe().getV());
        	if (demandData.getWi() != null) params.put("Width",demandData.getWi().getV());
        	if (demandData.getDe() != null) params.put("Depth",demandData.getDe().getV());
        	if (demandData.getLa() != null) params.put("Layers",demandData.getLa().getV());
        	if (demandData.getStp() != null) params.put("ShopType",demandData.getStp().getV());
        	
        	if (demandData.getDt() != null && demandData.getDt().getV() != null && demandData.getDt().getV().size() > 0) {
        		for (int i = 0; i < demandData.getDt().getV().size(); i ++) {
        			params.put(new String("DealType"),demandData.getDt().getV().get(i));
        	   }
			}
        	
        }
        else if (propertyCategory == ConstDefine.PROPERTY_CATEGORY_WAREHOUSE) {
			// Warehouses add only their floor count here.
			if (demandData.getNof() != null) params.put("NumberOfFloor",demandData.getNof().getV());
        }
        
		// Description is always sent; the slogan, private and text descriptions only when present.
		if (demandData.getSl() != null) params.put("Slogan",demandData.getSl().getV());
        params.put("Description",demandData.getDn());
        if (demandData.getPd() != null) params.put("PrivateDescription",demandData.getPd().getV());
        if (demandData.getTd() != null) params.put("TextDescription",demandData.getTd().getV());

        // One callback serves both the sale and the rent endpoint.
        ApiResponseBase rb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn ret) {
            		// Every demand response moves FangWen on by one, whatever the outcome.
            		FangWen ++;
                    boolean ok = false;
                    if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        SyCheckRepeateResult result = ret.fromExtend(SyCheckRepeateResult.class);
                        if (result != null) {
                            if (result.getK() == 0) {
                            	ok = true;
                            	// For a new listing the server id Kd becomes the demand id, which
                            	// addDemandPhotoRelation sends as Did, so photo steps must follow
                            	// this save.
                            	if (regist) {
                            		demandData.setId(result.getKd());
                            	}
                            	// Clearing the flag stops a rerun of this task from saving the
                            	// same demand again.
                            	demandData.setChangeStatus(SyForSaleRentDemandData.STATUS_NO_CHANGE);
                            	if (needUploadPhoto()) {
                            		uploadPhotos();
                            	}
                            	else if(needDeletePhoto()) {
                            		deletePhoto();
                            	}
                            	else if(needChangePhotoCategory()) {
                            		changePhotoCategory();
                            	}
                            	else {
                            		taskSuccess();
                            	}
                            }
                            else {
                            	ok = true;
                            	taskFail(result.getC());
                            }
                        }
                    } else if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_FAILURE) {
                        SyCheckRepeateResult result = ret.fromExtend(SyCheckRepeateResult.class);
                        if (result != null) {
                        	taskFail(result.getC());
                        	ok = true;
                        }
                    }
                    if (!ok) {
                    	taskFail("");
                    }
            }
        };

        //params传进接口
        if (dealCategoryCode == ConstDefine.DEAL_CATEGORY_SALE) {
        	// A request goes out only while FangWen is 1. For sale it stays 1 until the callback
        	// raises it to 2; for rent it is set to 2 at once and the callback then raises it to
        	// 3. A deal category that is neither sale nor rent sends nothing.
        	if (FangWen == 1) {
        		OpenApi.saveSaleDemandInfo(params, rb);
        	}
        }
        else if (dealCategoryCode == ConstDefine.DEAL_CATEGORY_RENT) {
        	if (FangWen == 1) {
        		OpenApi.saveRentDemandInfo(params, rb);
        		FangWen = 2;
        	}
    	}
    }
    
    /**
     * Starts only the first photo marked for upload; uploadPhoto chains the rest. With no upload
     * pending it moves straight on to delete, category change or success.
     */
    private void uploadPhotos() {
        for(int i = 0; i < photoOperationList.size(); i ++) {
                if (photoOperationList.get(i).getOperation() == 1) {
                   uploadPhoto(i);
                   return;
                }
        }
        if(needDeletePhoto()) {
               deletePhoto();
        }
        else if(needChangePhotoCategory()) { 
               changePhotoCategory();
        }
        else {
               taskSuccess();
        }
    }
    
    /**
     * Uploads one photo with its category as Type; Mark is sent as 7 on every upload.
     */
    private void uploadPhoto(final int index) {
        final PhotoOperation photoOperation = photoOperationList.get(index);
        ApiInputParams params = new ApiInputParams();
        params.put("Token", fileToken);
        params.put("Mark", 7);
        params.put("Type", photoOperation.getType());

        // compressImage may hand back a new file; when its path differs from the original photo
        // path it is treated as a temporary copy and deleted when the response arrives, on success
        // or failure.
        final File tempFile = ImageUtils.compressImage(BrokerApplication.gApplication, photoOperation.getPhoto(), 1024, 1024);
        final boolean needDelete = !photoOperation.getPhoto().equals(tempFile.toString());
        ApiResponseBase baseReturn = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn ret) {
                if (needDelete) tempFile.delete();
                if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        // The ids returned for this upload are linked to the listing before the
                        // search goes on, so uploads run one at a time in list order, e.g. codes
                        // [1,2,1] upload index 0, then index 2, then run the delete step.
                        String[] photoIds = ret.fromExtend(String[].class);
                        addDemandPhotoRelation(photoIds);
                        for (int i = index + 1; i < photoOperationList.size(); i++) { //从下个最新的开始搜索
                                if (photoOperationList.get(i).getOperation() == 1) {
                                        uploadPhoto(i);
                                        return;
                                }
                        }
                        if (needDeletePhoto()) {
                                 deletePhoto();
                        } else if (needChangePhotoCategory()){
                                changePhotoCategory();
                        } else {
                                taskSuccess();
                        }
                } else {
                        // Any failed upload ends the whole task as failed; later photos are not
                        // tried.
                        taskFail("");
                }
        }
        };

        OpenApi.uploadDemandImage(params, new File[]{ tempFile }, baseReturn);
    }

    /**
     * Links uploaded photo ids to the listing, with each id under a repeated Pid key and the
     * listing id as Did. The callback is empty, so the result of linking never changes the task's
     * status.
     */
    private void addDemandPhotoRelation(String[] photoIds) {
        if (photoIds == null || photoIds.length == 0) return;
        ApiInputParams params = new ApiInputParams();
        for (String photoId : photoIds) {
            params.put(new String("Pid"), photoId);
        }
        params.put("Did", demandData.getId());
        ApiResponseBase rb = new ApiResponseBase() {
                @Override
                public void onResponse(boolean success, ApiBaseReturn ret) {

                }
        };
        OpenApi.addDemandPhoto(params, rb);
    }
    
    /**
     * Sends every photo marked for deletion in one request as repeated Pid entries.
     */
    private void deletePhoto() {
        ApiInputParams params = new ApiInputParams();
        for(PhotoOperation photo : photoOperationList)
        {
        	if (photo.getOperation() == 2)	{
                params.put("Pid",photo.getId());
        	}
        }
        ApiResponseBase rb = new ApiResponseBase() {
                @Override
                public void onResponse(boolean success, ApiBaseReturn ret) {
                        if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                                        // The response lists the ids actually deleted; only those
                                        // operations are reset to 0, so ids left out keep code 2
                                        // and would be sent again on a rerun.
                                        String[] idpids = ret.fromExtend(String[].class);
                                        if (idpids != null) for (String id : idpids) {
                                                        for (PhotoOperation po : photoOperationList) {
                                                                        if (po.getOperation() == 2 && id.equals(po.getId())) {
                                                                                        po.setOperation(0);
                                                                        }
                                                        }
                                        }
                                        if (needChangePhotoCategory()) {
                                                changePhotoCategory();
                                        }
                                        else {
                                                 taskSuccess();
                                        }
                        } else {
                                taskFail("");
                        }
                }
        };
        OpenApi.deleteDemandPhoto(params, rb);
    }
    
    /**
     * Sends all category changes at once as a JSON list of id and type pairs under Ptys. This is
     * the last step, so its response alone decides success or failure.
     */
    private void changePhotoCategory(){
        List<SySetImageTypeVm> changeCategoryPhotos = new ArrayList<SySetImageTypeVm>();
        for (PhotoOperation po : photoOperationList) {
            if (po.getOperation() == 3) {
                changeCategoryPhotos.add(new SySetImageTypeVm(po.getId(), po.getType()));
            }
        }
        Gson gson = new Gson();
        String jsonStr = gson.toJson(changeCategoryPhotos);
        ApiInputParams params = new ApiInputParams("Ptys", jsonStr);
        ApiResponseBase rb = new ApiResponseBase() {
                @Override
                public void onResponse(boolean success, ApiBaseReturn ret) {
                        if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                                taskSuccess();
                        } else {
                                taskFail("");
                        }
                }
        };
        OpenApi.setDemandPhotoType(params, rb);
}
    
    
    /**
     * Full submission entry point. With no demand data or no customers it returns without any
     * request or status change; without login or network the task goes straight to the draft box.
     * Otherwise the task is marked in progress (status 0), broadcast, and a hint toast is shown
     * before the first step starts.
     */
    public static void doBackground(SaleRentCommitTask commitFangyuanTask) {
            if (commitFangyuanTask.demandData == null ||
            		commitFangyuanTask.customerList == null || commitFangyuanTask.customerList.size() == 0) return;
            if (!BrokerApplication.checkLoginAndNetwork(false)) {
            		commitFangyuanTask.saveToDraftBox(); //没登录，没网络
            		return;
            }

            commitFangyuanTask.setStatus(0);
            BrokerBroadcast.broadcastCommitFangYuan(commitFangyuanTask);
            UiHelper.showToast(BrokerApplication.gApplication, BrokerApplication.gApplication.getString(R.string.background_commitfangyuan_hint));
            // Steps run as a chain: customer, demand, upload, delete, category change. Each step's
            // callback starts the next needed one, so only the first needed step is started here;
            // with none needed the task is marked successful.
            if (commitFangyuanTask.needSaveCustomerInfo()) {
            		commitFangyuanTask.saveCustomerInfo();
            }
            else if(commitFangyuanTask.needSaveDemandInfo() && FangWen == 1) {
             	// The demand step is started here only while FangWen is 1; when it is not, changed
             	// demand data is passed over and the photo checks below decide what runs.
             	commitFangyuanTask.saveDemandInfo();
             }
            else if (commitFangyuanTask.needUploadPhoto()) {
                    commitFangyuanTask.uploadPhotos();
            }
            else if (commitFangyuanTask.needDeletePhoto()) {
                    commitFangyuanTask.deletePhoto();
            }
            else if (commitFangyuanTask.needChangePhotoCategory()) {
                    commitFangyuanTask.changePhotoCategory();
            }
            else {
                    commitFangyuanTask.taskSuccess();
            }
    }
    
    /** 
     * 只处理图片的上传、删除和分类修改
     * @param saleRentTask
     */
    public static void uploadPictures(SaleRentCommitTask saleRentTask) {
	    	// Runs only the photo steps, with no login check and no customer or demand save. When
	    	// no photo operation is pending, the task stays at status 0 and no success or failure
	    	// is reported.
	    	saleRentTask.setStatus(0);
	        BrokerBroadcast.broadcastCommitFangYuan(saleRentTask);
	        if (saleRentTask.needUploadPhoto()) {
	            saleRentTask.uploadPhotos();
	        }
	        else if (saleRentTask.needDeletePhoto()) {
	        	saleRentTask.deletePhoto();
	        }
	        else if (saleRentTask.needChangePhotoCategory()) {
	        	saleRentTask.changePhotoCategory();
	        }
    }
}
