/*
 * Pharmacist order list with pull-to-refresh in both directions. Pulling down reloads from time
 * "0" and replaces the list. Pulling up, and the delayed first load, send the last order's end
 * time as a paging cursor and append the results. An in-flight flag guarded by OrderLock drops
 * overlapping requests. Both callbacks go through doRequestEnd, which clears the flag and posts
 * GET_ORDER_LIST_END; the handler then stops the refresh indicator and either pushes mOrderList to
 * the adapter or reports the error.
 */
package com.bupt.pharmacyclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.adapter.OrderListAdapter;
import com.bupt.pharmacyclient.model.OrderInfo;
import com.bupt.pharmacyclient.request.BuptRequestErrListener;
import com.bupt.pharmacyclient.request.BuptRequestErrorCode;
import com.bupt.pharmacyclient.request.BuptRequestFactory;
import com.bupt.pharmacyclient.request.BuptRequestListener;
import com.bupt.pharmacyclient.request.BuptRequestParamFactory;
import com.bupt.pharmacyclient.request.httpErrorHelper;
import com.bupt.pharmacyclient.util.StringUtil;
import com.bupt.pharmacyclient.weidget.SystemTitle;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p/>
 * 药师订单列表界面
 */
public class PharmacyOrderListActivity extends BaseActivity implements View.OnClickListener {

    private static final String tag = PharmacyOrderListActivity.class.getSimpleName();
    /**
     * what-code of the message that doRequestEnd posts to handler.
     */
    private static final int GET_ORDER_LIST_END = 10001;

    private PullToRefreshListView mPullRefreshListView;
    private ListView mListView;//mPullRefreshListView中的列表

    private OrderListAdapter mAdapter;
    /**
     * Source list for the adapter; the adapter only sees changes when the handler calls alterData.
     */
    private ArrayList<OrderInfo> mOrderList = new ArrayList<OrderInfo>();
    /**
     * True while a list request is in flight; read and written only under OrderLock.
     */
    private boolean inRequestOrder = false;

    private Object OrderLock = new Object();
    private TextView pharmacyorder_totalNum;
    /**
     * The empty view is installed once, after the first successful load, so an empty list does not
     * show it while the first request is pending.
     */
    protected boolean isSetEmptyVIew = false;
	/**
	 * Paging cursor sent to the server: "0" for a fresh load, else the end time of the last loaded
	 * order.
	 */
	private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list);
        initTitle();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 初始化title
     */
    private void initTitle() {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        systemTitle.setTitle(getString(R.string.left_item_my_order));
        systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);

    }

    /**
     * 初始化控件
     */
    private void initView() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.order_lv_list);
        mListView = mPullRefreshListView.getRefreshableView();
        pharmacyorder_totalNum = (TextView) findViewById(R.id.pharmacyorder_totalNum);
        mAdapter = new OrderListAdapter(this);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Data rows start at list position 1, so position 1 maps to mOrderList index 0.
                OrderInfo order = mOrderList.get(position - 1);
                Log.i(tag, "order: " + order.toString());
                Intent intent = new Intent(PharmacyOrderListActivity.this, GetOrderContentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("order", order);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //手势刷新的模式上拉和下拉
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置监听器
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down passes isRefresh=true, which resets the cursor and clears the list
                // when the response arrives.
                getOrderList(true, AppSharedPreferencesHelper.getCurrentUid(), AppSharedPreferencesHelper.getCurrentAccount(), AppSharedPreferencesHelper.getPid());

            }

            //上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                //加載更多
                getOrderList(false, AppSharedPreferencesHelper.getCurrentUid(), AppSharedPreferencesHelper.getCurrentAccount(), AppSharedPreferencesHelper.getPid());

            }
        });

        // The first load goes through the load-more path; with an empty list the cursor is "0"
        // anyway.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getOrderList(false, AppSharedPreferencesHelper.getCurrentUid(), AppSharedPreferencesHelper.getCurrentAccount(), AppSharedPreferencesHelper.getPid());

            }
        }, LOAD_DATA_DELAY_TIME);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Returns at once if a request is already running, so a pull made during a load is dropped,
     * not queued.
     */
    private void getOrderList(final boolean isRefresh, String uid, String account, String pid) {
        synchronized (OrderLock) {
            if (inRequestOrder) {
                return;
            } else {
                synchronized (OrderLock) {
                    inRequestOrder = true;
                }
            }
        }

        // Shows the refresh indicator; onRefreshComplete in the handler hides it on both success
        // and failure.
        mPullRefreshListView.setRefreshing();
        
        // Example: with 20 loaded orders, the cursor is the 20th order's end time; with none it is
        // "0".
        if(mOrderList.size()>=1){
        	time = mOrderList.get(mOrderList.size()-1).getEndtime();
        } else {
        	time="0";
        }
        if (isRefresh) {
            time = "0";
        }

        ConcurrentHashMap<String, String> jsonRequest = BuptRequestParamFactory.buildOrderListParam(time, uid, account, pid);
        executeRequest(BuptRequestFactory.getOrderListRequest(jsonRequest, new BuptRequestListener() {

            @Override
            public void onResponse(JSONObject jsonObj) {
                Log.e(TAG, "response jsonObject: " + jsonObj.toString());

                // 总的订单量
                String order_num = jsonObj.getString("order_num");
                if (!StringUtil.isEmpty(order_num)) {
                    Log.d(TAG, "pharmacyorder_totalNum:  " + order_num);
                    pharmacyorder_totalNum.setText("" + order_num);

                }

                // A missing or null "medicine_order" array leaves the list unchanged but still
                // counts as success.
                List<OrderInfo> orderList = JSON.parseArray(jsonObj.getString("medicine_order"), OrderInfo.class);


                // The list is cleared only once new data has arrived, so old rows stay visible
                // during a refresh.
                if (isRefresh) {
                    mOrderList.clear();
                }
                if (orderList != null) {
                    mOrderList.addAll(orderList);
                }
                doRequestEnd(true, 0, "");

            }
        }, new BuptRequestErrListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path also calls doRequestEnd, so the in-flight flag is always cleared.
                doRequestEnd(false, BuptRequestErrorCode.VOLLEY_ERROR_CODE, httpErrorHelper.getMessage(error, mContext));


            }
        }));

    }

    /**
     * Clears the in-flight flag before posting, then carries the result, code and message in the
     * message's data bundle for the handler.
     */
    private void doRequestEnd(boolean result, int code, String msg) {
        synchronized (OrderLock) {
        	inRequestOrder = false;
        }
        Message m = handler.obtainMessage(GET_ORDER_LIST_END);
        m.getData().putBoolean(REQUEST_RESULT, result);
        m.getData().putInt(REQUEST_ERROR_CODE, code);
        m.getData().putString(REQUEST_ERROR_MSG, msg);
        m.sendToTarget();
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case GET_ORDER_LIST_END:

                    mPullRefreshListView.onRefreshComplete();
                    if (msg.getData().getBoolean(REQUEST_RESULT)) {

                        // Called on every success, so appended or replaced rows appear together.
                        mAdapter.alterData(mOrderList);

                        if (!isSetEmptyVIew) {
                        //listview没有数据就显示为空了
                            View emptyview = getLayoutInflater().inflate(R.layout.emptyview, null);
                            mListView.setEmptyView(emptyview);
                            isSetEmptyVIew = true;
                        }

                    } else {
                        int errorCode = msg.getData().getInt(REQUEST_ERROR_CODE);
                        // Failures are handed to the shared error handling with their error code.
                        checkCommonError(errorCode, msg);
                    }
                    break;

                default:
                    break;
            }
        }
    };

}//class end
