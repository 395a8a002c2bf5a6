/*
 * Persists session and account values, counters and the last nearby-search position as key/value
 * pairs in one private SharedPreferences file named by APP_SHARD. Every method reaches the file
 * through getSharedPreferences, which opens it lazily from PharmacyApplication.getInstance() and
 * caches it, so the application instance must exist before the first call. Each setter takes a
 * fresh editor and commits at once, and each getter supplies a default when the key is absent: ""
 * for strings, 0 for numbers and "-1" for getPid. clear() wipes every key in the file through the
 * cached editor.
 */
package com.bupt.pharmacyclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * shardPreference 访问助手
 *
 */
public class AppSharedPreferencesHelper {
    public static final String CHECK_CODE_UID = "check_code_uid";// 记录当前登录手机的check_code
    public static final String CURRENT_ACCOUNT = "current_account";
    public static final String InviteCode = "invitecode";
    public static final String KEY_DOCTOR_INFO = "doctor_info";
    public static final String CURRENT_UID = "current_uid";
    public static final String KEY_LOCATION_CITY_CODE = "location_city_code";
    /**
     * The stored key is this exact string, so changing its spelling would leave values saved under
     * the old key unreadable.
     */
    public static final String CURRENT_USER_TOKEN = "current_uesr_token";

    public static final String KEY_PRE_TOTAL_ORDER_COUNT = "total_order_count";//订单总数
    public static final String KEY_PRE_TOTAL_ON_LINE_TIME = "total_Online_time";//在线总时长
    public static final String KEY_PRE_LATITUDE = "pre_latitude";//上次查询附近的纬度
    public static final String KEY_PRE_LONGITUDE = "pre_longitude";//上次查询附近的经度
    public static final String KEY_PRE_SYNC_NEARBY_TIME = "pre_sync_nearby_time";//上次查找附近同步的时间
    //环信的账号和密码
    private static final String HUANXINNAME = "huanxin_name";
    /**
     * Both keys are private, so these values can only be read or written through the HuanXin
     * getters and setters.
     */
    private static final String HUANXINPWD = "huanxin_pwd";

    /**
     * Cached handle, null until the first getSharedPreferences call and then reused for the life
     * of the process.
     */
    private static SharedPreferences mSharedPreferences = null;
    /**
     * Only getEditor and clear use this cached editor; the setters each call edit() for their own.
     */
    private static Editor mEditor = null;

    /**
     * Name of the preference file; all keys above live in it, so clear() removes them together.
     */
    public static final String APP_SHARD = "_doctor_app";
    public static final String STAFF = "staff";  //员工信息
    public static final String ONLINEDOCTOR = "onlinedoctor";//在线医生信息
    public static final String PID = "pid";   //pid

    public static void setCheckCodeUid(String uid) {
        // commit() writes synchronously on the calling thread, and its boolean result is ignored
        // here and in the other setters.
        getSharedPreferences().edit().putString(CHECK_CODE_UID, uid).commit();
    }

    public static String getCheckCodeUid() {
        return getSharedPreferences().getString(CHECK_CODE_UID, "");
    }

    public static void setCurrentAccount(String account) {
        getSharedPreferences().edit().putString(CURRENT_ACCOUNT, account).commit();
    }

    public static String getCurrentAccount() {
        return getSharedPreferences().getString(CURRENT_ACCOUNT, "");
    }

    public static void setDoctorInfo(String infoString) {
        getSharedPreferences().edit().putString(KEY_DOCTOR_INFO, infoString).commit();
    }

    public static String getDoctorInfo() {
        return getSharedPreferences().getString(KEY_DOCTOR_INFO, "");
    }

    public static void setHuanXinUserName(String name) {
        getSharedPreferences().edit().putString(HUANXINNAME, name).commit();
    }

    public static String getHuanXinUserName() {
        return getSharedPreferences().getString(HUANXINNAME, "");
    }

    public static void setHuanXinUserPwd(String pwd) {
        getSharedPreferences().edit().putString(HUANXINPWD, pwd).commit();
    }

    public static String getHuanXinUserPwd() {
        return getSharedPreferences().getString(HUANXINPWD, "");
    }

    public static void setCurrentUid(String uid) {
        getSharedPreferences().edit().putString(CURRENT_UID, uid).commit();
    }

    public static String getCurrentUid() {
        return getSharedPreferences().getString(CURRENT_UID, "");
    }

    public static void setInviteCode(String code) {
        getSharedPreferences().edit().putString(InviteCode, code).commit();
    }

    public static String getInviteCode() {
        return getSharedPreferences().getString(InviteCode, "");
    }

    public static void setTotalOrderCount(int count) {
        getSharedPreferences().edit().putInt(KEY_PRE_TOTAL_ORDER_COUNT, count).commit();
    }

    public static int getTotalOrderCount() {
        // Returns 0 when nothing has been saved, so an absent count cannot be told apart from a
        // stored 0.
        return getSharedPreferences().getInt(KEY_PRE_TOTAL_ORDER_COUNT, 0);
    }

    public static void setTotalOnLineTime(long time) {
        getSharedPreferences().edit().putLong(KEY_PRE_TOTAL_ON_LINE_TIME, time).commit();
    }

    public static long getTotalOnLineTime() {
        return getSharedPreferences().getLong(KEY_PRE_TOTAL_ON_LINE_TIME, 0);
    }

    public static void setPreLatitude(float latitude) {
        // Coordinates are stored as float, and the matching getter returns 0 when absent, which is
        // also a valid coordinate.
        getSharedPreferences().edit().putFloat(KEY_PRE_LATITUDE, latitude).commit();
    }

    public static float getPreLatitude() {
        return getSharedPreferences().getFloat(KEY_PRE_LATITUDE, 0);
    }

    public static void setPreLongitude(float longitude) {
        getSharedPreferences().edit().putFloat(KEY_PRE_LONGITUDE, longitude).commit();
    }

    public static float getPreLongitude() {
        return getSharedPreferences().getFloat(KEY_PRE_LONGITUDE, 0);
    }

    public static void setPreSyncNearbyTime(String time) {
        getSharedPreferences().edit().putString(KEY_PRE_SYNC_NEARBY_TIME, time).commit();
    }

    public static String getPreSyncNearbyTime() {
        return getSharedPreferences().getString(KEY_PRE_SYNC_NEARBY_TIME, "");
    }

    public static SharedPreferences getSharedPreferences() {
        // The lazy check is not synchronized; the first call fixes the file for all later calls.
        if (mSharedPreferences == null) {
            mSharedPreferences = PharmacyApplication.getInstance().getSharedPreferences(APP_SHARD, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    public static Editor getEditor() {
        // Created once from the cached preferences and reused by every later clear().
        if (mEditor == null) {
            mEditor = getSharedPreferences().edit();
        }
        return mEditor;
    }

    public static void clear() {
        mEditor = getEditor();
        // Removes every key in APP_SHARD, so afterwards the string getters return "" and getPid
        // returns "-1".
        mEditor.clear();
        mEditor.commit();
    }
    /**
     *
     * 保存员工信息
     */
    public static void setStaffInfo(String clerk){
        getSharedPreferences().edit().putString(STAFF,clerk).commit();
    }
    /**
     *
     * 获取账号中分店员工信息
     */
    public static String getStaffInfo(){
        return  getSharedPreferences().getString(STAFF,"");
    }
    /**
     *
     * 保存在线医生
     */
    public static void setOnLineDoctorInfo(String onlinedoctor){
        getSharedPreferences().edit().putString(ONLINEDOCTOR,onlinedoctor).commit();
    }
    /**
     *
     *获得在线医生的消息
     */
    public static String getOnLineDoctorInfo(){
        return  getSharedPreferences().getString(ONLINEDOCTOR,"");
    }
    /**
     *
     * 保存pid
     */
    public static void setPid(String pid){
        getSharedPreferences().edit().putString(PID,pid).commit();
    }
    /**
     *
     *获得pid
     */
    public static String getPid(){
        // Unlike the other string getters, the default here is "-1" rather than "".
        return  getSharedPreferences().getString(PID,"-1");
    }
}
