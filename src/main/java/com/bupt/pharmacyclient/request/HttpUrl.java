/*
 * Holds the endpoint URLs that the client's request code uses. Each URL is built once, when the
 * class loads, by joining one of two base hosts with a server path. Nearly all endpoints sit on
 * the second host and pick a server module and action through the m and a query parameters. Two
 * endpoints use path segments after index.php on the first host instead. Every field is static, so
 * callers read the constants directly. Several are not final, so reassigning one changes the URL
 * that every later reader sees.
 */
package com.bupt.pharmacyclient.request;

/**
 * Holds only constants and is never instantiated.
 */
public class HttpUrl {

	/**
	 * Base for the two path-style routes, patient info and the geohash upload. In these the module
	 * and action follow index.php as path segments rather than query parameters.
	 */
	private static final String HOST = "http://legacy-api.example/";
	
	/**
	 * Base for every endpoint except the two path-style ones. These URLs already carry a query
	 * string with m and a, so any extra query parameter added to them must be joined with & rather
	 * than another ?.
	 */
	private static final String HOST1 = "http://api.example/";

    /**
     * 达到同步
     */
    public final static String PATIENTINFO = HOST + "index.php/Patient/patientInfo";

    /**
     * 手机号注册
     */
    public static String SIGNUP = HOST1 + "index.php?m=Medicine&a=signUpPhone";
    
    /**
     * 登录
     */
    public static final String LOGIN  = HOST1 +  "index.php?m=Medicine&a=login";
    
    /**
     * 查询附近药店
     */
    public static final String PULLVOICE  = HOST1 +  "index.php?m=PullVoiceMedicine&a=pullVoice1";
    /**
     * 更新当前位置
     */
    
    public static String UPDATEMEDICINEGEO =HOST + "/index.php/Medicine/uploadGeohash";
    
    /**
     * 注册提交药店信息
     */
    
    public static String EDITDOCTORINFO = HOST1 + "index.php?m=Medicine&a=editMedicineInfo";
    
    
    /**
     * 请求抢单
     */
	public static final String GRABORDER= HOST1 + "index.php?m=PullVoiceMedicine&a=grap_order2";
    
    
    /**
     * 上线
     */
    public static String DOCTORONLINE =HOST1 + "index.php?m=Medicine&a=MedicineOnline";
    
   /**
    * 下线
    */
	public static String MEDICINEOFFLINE = HOST1 + "index.php?m=Medicine&a=MedicineOffline";
	
	/**
	 * 已处理
	 */
	public static final String DOCTORORDERENDURE = HOST1 + "index.php?m=Order&a=completeOrder";
	
	/**
	 * 我的订单
	 */
	public static final String MYORDER = HOST1 + "index.php?m=Order&a=medicineOrder";
	
	/**
	 * 获取上传图片token
	 */
	public static final String GETIMAGE = HOST1 +"index.php?m=UploadCertification&a=getUrl" ;
	/**
	 * 上传图片
	 */
	public static final String UPLOADIMAGE = HOST1 +"index.php?m=UploadCertification&a=uploadPhoto";
	/**
	 *订单详细内容
	 */
	public static final String GETORDERCONTENT =HOST1+"index.php?m=Order&a=medicineOrderDetail";
	
	/**
	 * 获取草药点评
	 */
	public static final String MEDICINECOMMENTLIST= HOST1 +"index.php?m=MedicineList&a=medicineCommentList";
	/**
	 * Version-check endpoint for the Android client. The clienttype=b parameter is fixed inside
	 * the URL, so callers do not add it.
	 */
	public static final String CHECK_UPDATE = HOST1 + "index.php?m=Download&a=checkAndriodVersion&clienttype=b";
	/**
	 * Update-package download. It uses the same Download module and clienttype value as the
	 * version check above, so the check and the download that follows address the same client
	 * type.
	 */
	public static final String DOWNLOAD_UPDATEAPK = HOST1 + "index.php?m=Download&a=updateAndriodVersion&clienttype=b";
    /**
     *	退出登录
     */
    public static final String EXIT_LOGIN = HOST1 + "index.php?m=Medicine&a=loginOut";
    
    /**
     * 意见反馈
     */
    public static final String FEED_BACK= HOST1 + "index.php?m=Setup&a=medicine_feedback";
    /**
     * These four endpoints share the Using module and differ only in the action name (service,
     * contact, version, using). Each returns the content for the matching information page.
     */
    public static final String USER_SERVICE = HOST1 + "index.php?m=Using&a=medicine_service";
    /**
     * Same module as the service page above; only the action changes.
     */
    public static final String CONTACT_US = HOST1 + "index.php?m=Using&a=medicine_contact";
    public static final String COPY_RIGHT = HOST1 + "index.php?m=Using&a=medicine_version";
    /**
     * Usage-guide page; last of the four Using actions.
     */
    public static final String USER_GUIDE = HOST1 + "index.php?m=Using&a=medicine_using";
    
    /**
     * 得到验证码
     */
    public static final String GET_VERIFY_CODE   = HOST1 + "index.php?m=Medicine&a=vCode";
    /**
     * Verifies a code that was first requested through GET_VERIFY_CODE. It sits beside
     * registration and login under the Medicine module.
     */
    public static final String CHECK_VERIFY_CODE   = HOST1 + "index.php?m=Medicine&a=checkvCode";
    /**
     * Forgotten-password reset goes to the changePassword action of the same Medicine module.
     */
    public static final String FORGET_PWD = HOST1 + "index.php?m=Medicine&a=changePassword";
    
    
    /**
     * get Online Doctor List
     */
    
    public static final String GetOnLineDoctorList = HOST1+"/index.php?m=DoctorInfo&a=MedicineDoctorList";

    
    /**
     * 遣清店员
     */
    public static final String DelClerk= HOST1+"index.php?m=Medicine&a=delClerk";
    
    /**
     * 添加店员
     */
    public static final String AddClerk= HOST1+"index.php?m=Medicine&a=addClerk";
    
    
    /**
     * 获得店员详情
     */
    public static final String 	GetClerkInfoById= HOST1+"/index.php?m=Medicine&a=getClerkInfoById";
    
    /**
     * 添加店员
     */
    public static final String 	GetAddClerk= HOST1+"/index.php?m=Medicine&a=addClerk";
    
    /**
     * 获取店员列表
     */
    public static final String GetClerkList= HOST1+"/index.php?m=Medicine&a=clerkList";
    
    /**
     * 店员编辑
     */
    public static final String  EditClerk=HOST1+"/index.php?m=Medicine&a=clerkEdit";
    
    
    
    
    /**
     * 环信根据用户名查询用户信息
     */
    public static final String GetUserByHuanXinName = HOST1+"/index.php?m=HuanXin&a=getUserByHuanXinName";
    
    
    /**
     * 删除医生
     */
    public static final String DelOnLineDoctorById= HOST1+"/index.php?m=Medicine&a=delDoctorById";
    
    
    /**
     * 环信根据用户名查询用户信息
     */
    public static final String doGetUserByHuanXinName = HOST1+"/index.php?m=HuanXin&a=getUserByHuanXinName";
    
    
    
    
    /**
     * Comment list for an online doctor, in the DoctorInfo module.
     */
    public static final String ONLINE_DOCTOR_COMMENT= HOST1+"/index.php?m=DoctorInfo&a=doctorCommentList";
    
    /**
     * Reaches the same doctorInfo action as GetOnLineDoctorInfoById further down, so the two
     * constants return the same data.
     */
    public final static String ONLINE_DOCTOR_DETAIL =HOST1+"/index.php?m=DoctorInfo&a=doctorInfo";
    
    
    /**
     * Submits a new comment to the same DoctorInfo module that serves the comment list above.
     */
    public static final String ONLINE_DOCTOR_ADDCOMMENT= HOST1+"/index.php?m=DoctorInfo&a=saveComment";
    
    //药店关注
    public static final String ONLINE_DOCTOR_ATTENTION= HOST1+"/index.php?m=DoctorInfo&a=attention";
    
    
    //重要联系人列表
    public static final String GetQiaHaoOnLineDoctorsList= HOST1+"/index.php?m=DoctorInfo&a=doctorList";
    
    
    //单个联系人调整
    public static final String ChangeQiaHaoOnLineDoctor= null;
    
    //单个联系人addQiaHao
    public static final String AddQiaHaoOnLineDoctor= HOST1+"/index.php?m=DoctorInfo&a=medicineAddDoctor";
    
    //AddQiaHaoOnLineDoctorGetCheckCode
    public static final String AddQiaHaoOnLineDoctorGetCheckCode= HOST1+"/index.php?m=DoctorInfo&a=sendCode";
    
    //移除重要联系人
    public static final String RemoveOnLineDoctor= HOST1+"/index.php?m=DoctorInfo&a=delDoctor";
    
    //修改在线联系人
    public static final String EditOnLineDoctorById= HOST1+"/index.php?m=DoctorInfo&a=doctorEdit";
    
    
    /**
     *      m:DoctorInfo
     *      a:saveDoctor
     */
    public static final String SaveOnLineDoctor= HOST1+"index.php?m=DoctorInfo&a=saveDoctor";
    
    
    //GetOnLineDoctorInfoById
    public static final String GetOnLineDoctorInfoById= HOST1+"index.php?m=DoctorInfo&a=doctorInfo";
    
    
    /**
     *      m=MedicineList&a=memberList
     */
    public static final String doGetMemberInfoList= HOST1+"index.php?m=MedicineList&a=memberList";
    
    
    /**
     *      m=Medicine&a=invitesMember
     */
    public static final String doInviteNewMemberByNet= HOST1+"index.php?m=Medicine&a=invitesMember";
    
    /**
     *      m=Patient&a=getMemberPrivInfo
     */
    public static final String doGetMemberPri= HOST1+"index.php?m=Patient&a=getMemberPrivInfo";
    /**
     *      m=Medicine&a=memberPrivEdit
     */
    public static final String doEditMemberPri= HOST1+"index.php?m=Medicine&a=memberPrivEdit";
    /**
     *      m=Medicine&a=showMemberCount
     */
    public static final String doGetMemberCount= HOST1+"index.php?m=Medicine&a=showMemberCount";
    /**
     *      m=Medicine&a=memberCount
     */
    public static final String doGetMemberTotalCount= HOST1+"index.php?m=Medicine&a=memberCount";
    
    
    /**
     * 退单
     */
    public static final String GiveUpMedicine =HOST1+"/index.php?m=PullVoiceMedicine&a=medicineGiveup";
}
