/*
 * Shows one order as a row with a masked patient phone number and a time. Every constructor and
 * onFinishInflate run init, which inflates item_orderlist, finds the two text views and calls
 * setUI to fill them from the held OrderInfo. setUser swaps the order and refreshes the same
 * views.
 */
package com.bupt.pharmacyclient.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.model.OrderInfo;
import com.bupt.pharmacyclient.util.StringUtil;

public class OrderListItemView extends SNSItemView {
    private OrderInfo mInfo;

    /**
     * Bound to the view with id doctor_name in item_orderlist.
     */
    private TextView phone_tv;
    private TextView time_tv;

    public OrderListItemView(Context context) {
        super(context);
        init();
    }

    public OrderListItemView(Context context, OrderInfo info) {
        super(context);
        mInfo = info;
        init();
    }

    public void setUser(OrderInfo info) {
        mInfo = info;
        setUI();
    }

    public OrderInfo getUser() {
        return mInfo;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(
                R.layout.item_orderlist, null);
        convertView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        addView(convertView);

        phone_tv = (TextView) convertView.findViewById(R.id.doctor_name);
        time_tv = (TextView) convertView.findViewById(R.id.order_time);


        setUI();
    }

    private void setUI() {
        if (mInfo != null) {
            if(!StringUtil.isEmpty(mInfo.getPatient_tel())){
                phone_tv.setText(formatPhoneNumber(mInfo.getPatient_tel()));
            }else{
                // Empty values set "" explicitly, so no text from an earlier order is left in the
                // view.
                phone_tv.setText("");
            }

            if(!StringUtil.isEmpty(mInfo.getFtime())){
                time_tv.setText(mInfo.getFtime());
            }else{
                time_tv.setText("");
            }
        }

    }

    /**
     * For a phone longer than seven characters, keeps indexes 0 to 2 and everything from 7 on,
     * with **** between. For example, 12345678 becomes 123****8, while 1234567 is returned as is.
     */
    private String formatPhoneNumber(String phone) {
        String ret = phone;
        if (TextUtils.isEmpty(phone)) {
            return "";
        } else {
            // 将第3位到第7位之间的字符替换为****
            int start = 3;
            int length = 7;
            if (phone.length() > length) {
                ret = phone.substring(0, start) + "****" + phone.substring(length);
            }
        }
        return ret;
    }

}
