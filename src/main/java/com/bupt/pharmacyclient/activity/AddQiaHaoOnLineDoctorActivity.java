/*
 * Lists doctors fetched page by page for the saved pid, uid and the shared location, with
 * pull-down reloading page 0 and pull-up fetching the next page. getQiaHaoOnLineDoctorsList builds
 * the parameters, shows a progress dialog and sends the request; its callback merges the results
 * into qiahaoonlinedoctorlist and reports through GetQiaHaoOnLineDoctorsListRequestEnd, which
 * posts a message so handler refreshes the adapter or handles the error. mPage holds the last
 * requested page, and empty pages or failures roll it back through SubApplicationPage, called by
 * reflection. Tapping a row opens the detail screen and closes this one.
 */
package com.bupt.pharmacyclient.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.PharmacyConstant;
import com.bupt.pharmacyclient.PharmacyConstantDef;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.adapter.QiaHaoDoctorAdapter;
import com.bupt.pharmacyclient.model.QiaHaoDoctor;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.LogUtil;
import com.bupt.pharmacyclient.weidget.SystemTitle;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class AddQiaHaoOnLineDoctorActivity extends BaseActivity {
    private EditText searchqiahaodoctor;
    private ListView onlinedoctorlist;
    private QiaHaoDoctorAdapter mAdapter;
    private ProgressDialog pd;

    //获取恰好在线医生列表
    protected ArrayList<QiaHaoDoctor> qiahaoonlinedoctorlist = new ArrayList<QiaHaoDoctor>();
    /**
     * Reflective handle to SubApplicationPage found in onCreate; if the lookup fails it stays null
     * and callFailLoadMethod does nothing.
     */
    private Method failCallMethod;
    /**
     * Index of the last requested page; loadMoreDoctors increments it before each request, e.g.
     * two pull-ups from 0 ask for pages 1 and 2.
     */
    private int mPage = 0;
    private PullToRefreshBase<ListView> mPullRefreshListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addqiahaoonlinedoctor);
        initTitle();
        initView();
        try {
            // Looks the method up by exact name with no parameters, so renaming SubApplicationPage
            // would silently stop page rollback.
            failCallMethod = AddQiaHaoOnLineDoctorActivity.class.getDeclaredMethod("SubApplicationPage");
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back reloads page 0 after one second, unless the screen
        // is closing by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    // isRefresh is true, so the callback clears the list and resets mPage before
                    // merging.
                    getQiaHaoOnLineDoctorsList(0, true);
                }
            }
        }, 1000);
        super.onResume();
    }

    /**
     * Held only while building and sending the request; the response callback runs later, outside
     * it.
     */
    private Object doctorListLock = new Object();


    private void getQiaHaoOnLineDoctorsList(final int curpage, final boolean isRefresh) {
        synchronized (doctorListLock) {
            // pid falls back to "-1" and uid to "" when nothing is saved, and the location fields
            // are null until something assigns them.
            final String pid = AppSharedPreferencesHelper.getPid();
            final String uid = AppSharedPreferencesHelper.getCurrentUid();
            final String privince = PharmacyConstant.privince;
            final String city = PharmacyConstant.city;
            final String town = PharmacyConstant.town;

            // A new dialog per request; RequestEnd and handler both dismiss it and set pd to null.
            pd = new ProgressDialog(mContext);
            pd.setMessage("正在加载中...");
            pd.show();

            // Shows the list's refreshing header; handler ends it with onRefreshComplete whether
            // the request succeeds or fails.
            mPullRefreshListView.setRefreshing();
            ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.GetQiaHaoOnLineDoctorsListParam(pid, uid, privince, city, town, String.valueOf(curpage));

            executeRequest(BuptRequestFactory.GetQiaHaoOnLineDoctorsListRequest(jsonRequest, new BuptRequestListener() {
                @Override
                public void onResponse(com.alibaba.fastjson.JSONObject response) {
                    LogUtil.d("response jsonObject: " + response.toString());

                    // fastjson's getIntValue yields 0 when code is missing, which equals
                    // RESPONSE_CODE_SUC.
                    int responseCode = response.getIntValue("code");
                    String msg = response.getString("message");
                    if (responseCode == PharmacyConstantDef.RESPONSE_CODE_SUC) {
                        ArrayList<QiaHaoDoctor> newlist = (ArrayList<QiaHaoDoctor>) JSONObject.parseArray(response.getString("doctor_info"), QiaHaoDoctor.class);


                        // Pull-down and resume reloads pass isRefresh, dropping old rows and
                        // resetting the page counter.
                        if (isRefresh) {
                            qiahaoonlinedoctorlist.clear();
                            mPage = 0;
                        }

                        LogUtil.i(TAG, "isRefresh:" + isRefresh + "  curpage:  " + curpage + "  " + newlist.size());
                        // Page 0 swaps in a new list instance, which is why the handler passes
                        // qiahaoonlinedoctorlist to the adapter again rather than relying on the
                        // reference given in initView.
                        if (curpage == 0) {
                            qiahaoonlinedoctorlist.clear();
                            qiahaoonlinedoctorlist = null;
                            qiahaoonlinedoctorlist = new ArrayList<QiaHaoDoctor>();
                            qiahaoonlinedoctorlist.addAll(newlist);
                            LogUtil.i(TAG, "isRefresh:" + isRefresh + "qiahaoonlinedoctorlist.addAll");
                        } else {
                            // Later pages append only doctors not already listed, using
                            // QiaHaoDoctor's equals, e.g. 10 returned with 2 already shown adds 8.
                            if (newlist.size() > 0) {
                                for (QiaHaoDoctor qiaHaoDoctor : newlist) {
                                    if (!qiahaoonlinedoctorlist.contains(qiaHaoDoctor)) {
                                        qiahaoonlinedoctorlist.add(qiaHaoDoctor);
                                    }
                                }
                            } else {
                                // An empty page rolls mPage back, yet the request still ends as a
                                // success so the adapter refreshes and the pull-up header is
                                // released.
                                mToast.makeText("没有更多医生了");
                                callFailLoadMethod();
                            }
                        }
                        // On success the error message is left empty.
                        GetQiaHaoOnLineDoctorsListRequestEnd(true, responseCode, "");
                    } else {

                        // A non-success code carries the server message; the handler then rolls
                        // back mPage and runs checkCommonError.
                        GetQiaHaoOnLineDoctorsListRequestEnd(false, responseCode, msg);
                        mToast.makeText(msg);
                    }
                }
            }, new BuptRequestErrListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures are reported with VOLLEY_ERROR_CODE and the text
                    // httpErrorHelper derives from the error.
                    GetQiaHaoOnLineDoctorsListRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(error, mContext));
                }
            }));
        }
    }

    /**
     * The only what value handler acts on.
     */
    private final static int GetQiaHaoOnLineDoctorsList = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GetQiaHaoOnLineDoctorsList:
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                        pd = null;
                    }
                    // Called for both outcomes so the pull gesture never stays stuck in its
                    // refreshing state.
                    mPullRefreshListView.onRefreshComplete();

                    if (msg.getData().getBoolean(REQUEST_RESULT)) {
                        // Hands over the current list reference, which may be a fresh instance
                        // after a page-0 load.
                        mAdapter.alterData(qiahaoonlinedoctorlist);
                        if (pd != null && pd.isShowing()) {
                            pd.cancel();
                            pd = null;
                        }
                        mAdapter.notifyDataSetChanged();

                    } else {
                        // Any failed request, including a page-0 reload, steps mPage back;
                        // SubApplicationPage keeps it from going below 0.
                        callFailLoadMethod();
                        int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
                        // Passes the code and the message bundle to BaseActivity's shared error
                        // handling.
                        checkCommonError(errorCode, msg);
                    }
                    break;
            }
        }
    };

    private void GetQiaHaoOnLineDoctorsListRequestEnd(boolean result, int errorCode, String errorMsg) {
        // The result, code and message travel in the message's data bundle under BaseActivity's
        // REQUEST_ keys.
        Message msg = handler.obtainMessage(GetQiaHaoOnLineDoctorsList);
        msg.getData().putBoolean(REQUEST_RESULT, result);
        msg.getData().putInt(REQUEST_ERROR_CODE, errorCode);
        msg.getData().putString(REQUEST_ERROR_MSG, errorMsg);
        msg.sendToTarget();
        // The dialog is closed here and in the handler; whichever runs first sets pd to null so
        // the other skips it.
        if (pd != null && pd.isShowing()) {
            pd.cancel();
            pd = null;
        }
    }

    private void initView() {
        searchqiahaodoctor = (EditText) findViewById(R.id.searchqiahaodoctor);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_list);
        onlinedoctorlist = mPullRefreshListView.getRefreshableView();
        onlinedoctorlist.setFooterDividersEnabled(false);
        onlinedoctorlist.setHeaderDividersEnabled(false);
        // BOTH enables pull-down and pull-up, which map to the two listener callbacks below.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting here matches the isRefresh reset in the callback, so the next pull-up
                // asks for page 1.
                mPage = 0;
                getQiaHaoOnLineDoctorsList(0, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreDoctors();
            }
        });
        mAdapter = new QiaHaoDoctorAdapter(mContext);
        // Starts the adapter on the initially empty list; rows appear only after the first load.
        mAdapter.alterData(qiahaoonlinedoctorlist);

        onlinedoctorlist.setAdapter(mAdapter);
        onlinedoctorlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                QiaHaoDoctor doc = mAdapter.getItem(position);
                Log.i(TAG, "QiaHaoDoctor position: " + position + "  info: " + doc.toString());

                // The detail screen must read the doctor under this same "qiahaodoctor" key.
                bundle.putSerializable("qiahaodoctor", doc);
                startActivityBase(AddQiaHaoOnLineDoctorDetailActivity.class, bundle);
                // Closing this list after starting the detail means it is not on the back stack.
                finish();
            }
        });
    }

    protected void loadMoreDoctors() {

        // Incremented before the request, e.g. mPage 0 becomes 1 and page 1 is requested.
        mPage++;
        LogUtil.i(TAG, "mPage:" + mPage);
        getQiaHaoOnLineDoctorsList(mPage, false);
    }

    protected void SubApplicationPage() {
        LogUtil.d(TAG, "resore the dpage--");
        // Clamped at 0, e.g. a failed page-0 load takes mPage to -1 and then back to 0.
        mPage--;
        if (mPage < 0) {
            mPage = 0;
        }
    }

    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                // Invoked with no arguments; any exception from the call is swallowed.
                failCallMethod.invoke(this);
            }
        } catch (Exception e) {

        }
    }


    private void initTitle() {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        // backClickListener comes from BaseActivity.
        systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
        systemTitle.setTitle("恰好医生列表");
    }


}
