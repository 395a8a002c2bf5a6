/*
 * Builds Volley requests for the pharmacy client's server actions, one static method per action.
 * Each method only wraps its arguments in a new BuptBasicJsonRequest<JSONObject> with a fixed
 * endpoint URL. Nothing is sent until the caller adds the returned request to a RequestQueue. The
 * map carries the action's fields; because it is a ConcurrentHashMap, putting a null key or value
 * into it throws NullPointerException before any request exists. The methods share no state, so
 * they can be called in any order and from any thread.
 */
package com.bupt.pharmacyclient.request;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.concurrent.ConcurrentHashMap;

public class BuptRequestFactory {
	
	/**
	 * 用户订单列表
	 * */
	public static Request<?> getOrderListRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// This method and the others down to getDoctorCommentListRequest take the plain Volley
		// listener types. Every later method requires the BuptRequestListener and
		// BuptRequestErrListener subtypes instead.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Order&a=medicineOrder", paramMap,
				listener, error);
	}
	/**
	 * 登陆接口
	 * */
	public static Request<?> loginRequest(ConcurrentHashMap<String, String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// Login uses an https URL, while most endpoints here use plain http; the password change,
		// version check and download address requests are also https.
		return new BuptBasicJsonRequest<JSONObject>("https://www.pharmacy-api.example/index.php?m=Medicine&a=login", paramMap,
				listener, error);
	}
	/**
	 * 获取验证码接口
	 * */
	public static Request<?> getCheckCodeRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// Asks the Medicine module's vCode action for a verification code; getCheckVCodeRequest
		// sends a code to the checkvCode action for checking.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Medicine&a=vCode", paramMap,
				listener, error);
	}
	/**
	 * 核对验证码接口
	 * */
	public static Request<?> getCheckVCodeRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Medicine&a=checkvCode",paramMap,
				listener, error);
	}
	/**
	 * 药店上线
	 * */
	public static Request<?> getOnLlineRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// The URL comes from the HttpUrl.DOCTORONLINE constant, so changing it means editing
		// HttpUrl, not this method.
		return new BuptBasicJsonRequest<JSONObject>(HttpUrl.DOCTORONLINE, paramMap,
				listener, error);
	}
	/**
	 * 抢单
	 * 
	 * */
	public static Request<?> getGrabOrderRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// Grabbing an order uses grap_order2 in the PullVoiceMedicine module, the module that
		// getOrderRequest and GiveUpMedicineRequest also call.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=PullVoiceMedicine&a=grap_order2", paramMap,
				listener, error);
	}
	
	/**
	 * 下线接口
	 * */
	public static Request<?> getCloseCureRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// Going offline reads its URL from HttpUrl.MEDICINEOFFLINE; the matching online request
		// uses HttpUrl.DOCTORONLINE.
		return new BuptBasicJsonRequest<JSONObject>(HttpUrl.MEDICINEOFFLINE, paramMap,
				listener, error);
	}
	/**
	 * 完成订单
	 * */
	public static Request<?> getFinishOrderRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// Completing an order uses the Order module's completeOrder action, next to the
		// medicineOrder list and medicineOrderDetail actions.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Order&a=completeOrder", paramMap,
				listener, error);
	}
	/**
	 * 接单
	 * */
	public static Request<?> getOrderRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// Accepting an order calls pullVoice1, a different action from the grap_order2 one used by
		// getGrabOrderRequest.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=PullVoiceMedicine&a=pullVoice1", paramMap,
				listener, error);
	}
	/**
	 * 注册
	 * */
	public static Request<?> getRegistRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// Registration takes its URL from HttpUrl.SIGNUP rather than a literal.
		return new BuptBasicJsonRequest<JSONObject>(HttpUrl.SIGNUP, paramMap,
				listener, error);
	}
	
	/**
	 * 修改个人信息
	 * */
	public static Request<?> getUpdateRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// Profile editing takes its URL from HttpUrl.EDITDOCTORINFO.
		return new BuptBasicJsonRequest<JSONObject>(HttpUrl.EDITDOCTORINFO, paramMap,
				listener, error);
	}
	
	/**
	 * 退出登陆
	 * */
	public static Request<?> getExitLoginRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// Logging out is an ordinary request to the loginOut action; this method clears no local
		// state.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Medicine&a=loginOut", paramMap,
				listener, error);
	}
	
	/**
	 * 反馈
	 * */
	public static Request<?> getFeedBackRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// Feedback goes to the Setup module rather than Medicine.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Setup&a=medicine_feedback", paramMap,
				listener, error);
	}
	
	
	
	/**
	 * 忘记密码
	 * */
	public static Request<?> getForgetPwdRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// The forgotten-password request goes to the changePassword action, over https like login.
		return new BuptBasicJsonRequest<JSONObject>("https://www.pharmacy-api.example/index.php?m=Medicine&a=changePassword", paramMap,
				listener, error);
	}
	/**
	 * 医生评论列表
	 * */
	public static Request<?> getDoctorCommentListRequest(ConcurrentHashMap<String,String> paramMap,Response.Listener<JSONObject> listener, Response.ErrorListener error){
		// Lists comments through the MedicineList module; getOnlineDoctorCommentListRequest lists
		// comments through DoctorInfo instead.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=MedicineList&a=medicineCommentList", paramMap,
				listener, error);
	}
	/**
	 * 获取版本号
	 * */
	public static Request<?> getCheckUpdateRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// clienttype=b is fixed in the query string, so every call sends the same client type
		// whatever the map holds. This request and getDownLoadUrlRequest differ only in the action
		// name.
		return new BuptBasicJsonRequest<JSONObject>("https://www.pharmacy-api.example/index.php?m=Download&a=checkAndriodVersion&clienttype=b", jsonRequest, buptRequestListener, buptRequestErrListener);
	}
	/**
	 * 获取地址
	 * */
	public static Request<?> getDownLoadUrlRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Shares the Download module and the fixed clienttype=b query with getCheckUpdateRequest.
		return new BuptBasicJsonRequest<JSONObject>("https://www.pharmacy-api.example/index.php?m=Download&a=updateAndriodVersion&clienttype=b", jsonRequest, buptRequestListener, buptRequestErrListener);
	}

	/**
	 * 上传头像
	 * */
	public static Request<?> getHeadImageFileContentUploadRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Avatar, licence and phone-number uploads all use the same uploadPhoto URL, so only the
		// fields in the map tell them apart.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=UploadCertification&a=uploadPhoto", jsonRequest, buptRequestListener, buptRequestErrListener);
	}
	
	/**
	 * 上传执业证和营业执照
	 * */
	public static Request<?> getLicenseImageFileContentUploadRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Identical to getHeadImageFileContentUploadRequest apart from its name. Image content has
		// to go into the map as a String, since the map holds only String values.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=UploadCertification&a=uploadPhoto", jsonRequest, buptRequestListener, buptRequestErrListener);
	}
	
	/**
	 * 获取订单详细内容
	 * */
	public static Request<?> getOrderContentRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// The URL names no order, so the order to fetch is picked solely by the fields the caller
		// puts in the map.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Order&a=medicineOrderDetail", jsonRequest,
				buptRequestListener, buptRequestErrListener);
	}
	
	/**
	 *上传电话号码
	 *
	 * */
	public static Request<?> getUploadPhoneNumberRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Uses the same uploadPhoto endpoint as the image uploads above, even though it carries a
		// phone number.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=UploadCertification&a=uploadPhoto", jsonRequest,
				buptRequestListener, buptRequestErrListener);
	}
	
	
	
	
	
	/**
	 * delClerkRequest builds exactly the same request, so a change to this endpoint must be made
	 * in both.
	 */
	public static Request<?> DelClerkRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Medicine&a=delClerk", jsonRequest, 
				buptRequestListener, buptRequestErrListener);
	}
	/**
	 * Saves doctor data through saveDoctor; other doctor edits use doctorEdit or
	 * HttpUrl.EditOnLineDoctorById.
	 */
	public static Request<?> SaveOnLineDoctorInfoRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=DoctorInfo&a=saveDoctor", jsonRequest, 
				buptRequestListener, buptRequestErrListener);
	}
	
	/**
	 * Reaches the addClerk action, the same action getAddClerkRequest reaches through a
	 * double-slash path.
	 */
	public static Request<?> AddStafffPhoneRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Medicine&a=addClerk", jsonRequest, 
				buptRequestListener, buptRequestErrListener);
	}
	
	/**
	 * Fetches the pharmacy's own profile from the medicineInfo action.
	 */
	public static Request<?> getPharmacyInfoRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=DoctorInfo&a=medicineInfo", jsonRequest, 
				buptRequestListener, buptRequestErrListener);
	}
	

	/**
	 * Lists comments for doctors through DoctorInfo; the map's fields select which comments come
	 * back.
	 */
	public static Request<?> getOnlineDoctorCommentListRequest(
			ConcurrentHashMap<String, String> paramMap,
			BuptRequestListener listener, BuptRequestErrListener errorListener) {
		return new BuptBasicJsonRequest<JSONObject>(
				"http://www.pharmacy-api.example//index.php?m=DoctorInfo&a=doctorCommentList", paramMap, listener,
				errorListener);
	}
	
	/**
	 * Uses the doctorInfo action, the same one getOnLineDoctorInfoByIdRequest calls through a
	 * single-slash path.
	 */
	public static Request<?> getOnlineDoctorDetailRequest(
			ConcurrentHashMap<String, String> paramMap,
			BuptRequestListener listener, BuptRequestErrListener errorListener) {
		return new BuptBasicJsonRequest<JSONObject>(
				"http://www.pharmacy-api.example//index.php?m=DoctorInfo&a=doctorInfo", paramMap, listener, errorListener);
	}
	
	/**
	 *在线医生列表  
	 * */
	public static Request<?> GetQiaHaoOnLineDoctorsListRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Lists online doctors through doctorList, while getOnLineDoctorListRequest uses
		// MedicineDoctorList.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example//index.php?m=DoctorInfo&a=doctorList", jsonRequest, 
				buptRequestListener, buptRequestErrListener);
	}
	/**
	 * 添加医生获取验证码
	 * */
	public static Request<?> AddQiaHaoOnLineDoctorGetCheckCodeRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Requests a code through DoctorInfo's sendCode, not the Medicine module's vCode used by
		// getCheckCodeRequest.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example//index.php?m=DoctorInfo&a=sendCode", jsonRequest, 
				buptRequestListener, buptRequestErrListener);
	}
	
	/**
	 * 新增医生
	 * */
	public static Request<?> getAddQiaHaoOnLineDoctorRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Adds a doctor through the medicineAddDoctor action.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example//index.php?m=DoctorInfo&a=medicineAddDoctor", jsonRequest, 
				buptRequestListener, buptRequestErrListener);
	}
	/**
	 * 修改在线医生信息
	 * */
	public static Request<?> ChangeOnLineDoctorInfoRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// The only DoctorInfo request whose URL comes from an HttpUrl constant,
		// EditOnLineDoctorById.
		return new BuptBasicJsonRequest<JSONObject>(HttpUrl.EditOnLineDoctorById, jsonRequest, 
				buptRequestListener, buptRequestErrListener);
	}
	/**
	 * 删除在线医生
	 * */
	public static Request<?> RemoveOnLineDoctorRequest(ConcurrentHashMap<String, String> jsonRequest,
			BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Deletes an online doctor through the delDoctor action.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example//index.php?m=DoctorInfo&a=delDoctor", jsonRequest, 
				buptRequestListener, buptRequestErrListener);
	}
	

	/**
	 * Gives up through medicineGiveup, in the same module as grabbing and accepting orders.
	 */
	public static Request<?> GiveUpMedicineRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example//index.php?m=PullVoiceMedicine&a=medicineGiveup", jsonRequest, buptRequestListener, buptRequestErrListener);		
	}
	
	/**
	 * Looks a user up by HuanXin name; doGetUserByHuanXinNameRequest builds an identical request.
	 */
	public static Request<?> getUserByHuanXinNameRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example//index.php?m=HuanXin&a=getUserByHuanXinName", jsonRequest, buptRequestListener, buptRequestErrListener);		
	}
	
	/**
	 * 添加小员工
	 * */
	public static Request<?> getAddClerkRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Same addClerk action as AddStafffPhoneRequest, reached through a double-slash path.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example//index.php?m=Medicine&a=addClerk", jsonRequest, buptRequestListener, buptRequestErrListener);
	}
	/**
	 * 小员工列表
	 * */
	public static Request<?> GetClerkListRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Lists clerks through the Medicine module's clerkList action.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example//index.php?m=Medicine&a=clerkList", jsonRequest, buptRequestListener, buptRequestErrListener);
	}
	
	/**
	 * 删除小员工
	 ***/
	public static Request<?> delClerkRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Same delClerk URL as DelClerkRequest, whose name differs only in its first letter's
		// case.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Medicine&a=delClerk", jsonRequest, buptRequestListener, buptRequestErrListener);
	}
	
	/**
	 * 修改小员工信息
	 * */
	public static Request<?> EditClerkInfoRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Edits a clerk through clerkEdit.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example//index.php?m=Medicine&a=clerkEdit", jsonRequest, buptRequestListener, buptRequestErrListener);		
	}
	
	/**
	 * 修改签约医生信息
	 * */
	public static Request<?> EditOnLineDoctorRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Edits a contracted doctor through doctorEdit, unlike ChangeOnLineDoctorInfoRequest,
		// which uses an HttpUrl constant.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example//index.php?m=DoctorInfo&a=doctorEdit", jsonRequest, buptRequestListener, buptRequestErrListener);		
	}
	
	/**
	 * 获取签约医生列表
	 * */
	public static Request<?> getOnLineDoctorListRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Lists contracted doctors through MedicineDoctorList, not the doctorList action that
		// GetQiaHaoOnLineDoctorsListRequest uses.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example//index.php?m=DoctorInfo&a=MedicineDoctorList", jsonRequest, buptRequestListener, buptRequestErrListener);		
	}
	
	/**
	 *	获取签约医生详细信息
	 * */
	public static Request<?> getOnLineDoctorInfoByIdRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Same doctorInfo action as getOnlineDoctorDetailRequest.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=DoctorInfo&a=doctorInfo", jsonRequest, buptRequestListener, buptRequestErrListener);		
	}
	
	// 修改会员权限
	public static Request<?> doEditMemberPriRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Edits member privileges in the Medicine module, while getMemberPriRequest reads them
		// from the Patient module.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Medicine&a=memberPrivEdit", jsonRequest, buptRequestListener, buptRequestErrListener);		
	}
	
	// 获取会员数量
	public static Request<?> doGetMemberCountRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// showMemberCount and memberCount are separate actions, so the two count requests are not
		// interchangeable.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Medicine&a=showMemberCount", jsonRequest, buptRequestListener, buptRequestErrListener);		
	}
	
	// 获取会员总数
	public static Request<?> doGetMemberTotalCountRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Medicine&a=memberCount", jsonRequest, buptRequestListener, buptRequestErrListener);		
	}
	
	// 获取会员列表数据
	public static Request<?> doGetMemberInfoListRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Member lists come from the MedicineList module, not Medicine.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=MedicineList&a=memberList", jsonRequest, buptRequestListener, buptRequestErrListener);		
	}
	
	// 邀请会员加入
	public static Request<?> doInviteNewMemberByNetRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Sends an invitation through the invitesMember action.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Medicine&a=invitesMember", jsonRequest, buptRequestListener, buptRequestErrListener);		
	}
	
	// 获取会员权限
	public static Request<?> getMemberPriRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		// Reads privileges from the Patient module, unlike every other member request here.
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example/index.php?m=Patient&a=getMemberPrivInfo", jsonRequest, buptRequestListener, buptRequestErrListener);		
	}
	
	
	/**
	 * Builds the same request, with the same URL, as getUserByHuanXinNameRequest.
	 */
	public static Request<?> doGetUserByHuanXinNameRequest(ConcurrentHashMap<String, String> jsonRequest,BuptRequestListener  buptRequestListener, BuptRequestErrListener buptRequestErrListener) {
		return new BuptBasicJsonRequest<JSONObject>("http://www.pharmacy-api.example//index.php?m=HuanXin&a=getUserByHuanXinName", jsonRequest, buptRequestListener, buptRequestErrListener);		
		
	}
	
}
