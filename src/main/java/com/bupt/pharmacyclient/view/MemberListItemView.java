/*
 * Shows one member as a row: init inflates item_member, finds the avatar and four text views and
 * calls setUI, which fills them from the held MemberInfo. setUser swaps the member and refreshes
 * the same views, so it needs init to have run first; the one-argument constructor does not run
 * it. The avatar ImageView's tag holds the last image URL requested, so a repeated refresh with
 * the same face skips reloading it.
 */
package com.bupt.pharmacyclient.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.model.MemberInfo;
import com.bupt.pharmacyclient.util.StringUtil;

public class MemberListItemView extends SNSItemView {
    private MemberInfo mInfo;

    private ImageView avator;
    private TextView member_name;
    private TextView member_sex;
    private TextView member_age;
    private TextView member_phone;

    public MemberListItemView(Context context) {
        super(context);
    }

    public MemberListItemView(Context context, MemberInfo info) {
        super(context);
        mInfo = info;
        init();
    }

    public void setUser(MemberInfo info) {
        mInfo = info;
        setUI();
    }

    public MemberInfo getUser() {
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
                R.layout.item_member, null);
        convertView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        addView(convertView);

        avator = (ImageView) convertView.findViewById(R.id.avator);
        member_name = (TextView) convertView.findViewById(R.id.member_name);
        member_sex = (TextView) convertView.findViewById(R.id.member_sex);
        member_age = (TextView) convertView.findViewById(R.id.member_age);
        member_phone = (TextView) convertView.findViewById(R.id.member_phone);


        setUI();
    }


    private void setUI() {
        if (mInfo != null) {
            member_name.setText(mInfo.getName());
            // A sex value of "0" shows 女 (female); any other value shows 男 (male).
            if (mInfo.getSex().equals("0")) {
                member_sex.setText("女");
            } else {
                member_sex.setText("男");
            }

            member_age.setText(mInfo.getAge());
            member_phone.setText(mInfo.getPhone());

            // An empty face value gives an empty URL, which shows the bundled icon_doctor_head
            // drawable.
            String headerurl = StringUtil.isEmpty(mInfo.getFace()) ? "" : StringUtil.getHeaderImageUrl(mInfo.getFace());

            if (StringUtil.isEmpty(headerurl)) {
                avator.setImageResource(R.drawable.icon_doctor_head);
            } else if (!StringUtil.isEmpty((String) avator.getTag())
                    && avator.getTag().equals(headerurl)) {

            } else {
                // The URL is stored as the tag after the load starts, so the next setUI with the
                // same face lands in the empty branch above.
                imageLoader.displayImage(headerurl, avator,
                        options);
                avator.setTag(headerurl);
            }

        }

    }

    /**
     * Keeps the first three characters, puts **** in place of indexes 3 to 6 and keeps the rest.
     * For example, 12345678901 becomes 123****8901, while a text of seven or fewer characters
     * comes back unchanged.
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
