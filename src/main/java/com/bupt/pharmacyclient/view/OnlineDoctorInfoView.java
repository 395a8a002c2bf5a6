/*
 * Shows an online doctor's profile: each constructor inflates view_onlinedoctorinfo straight into
 * this view, looks up its children and calls initUI, which does nothing until setOnlineDoctorInfo
 * supplies an OnlineDoctorInfo. initUI then fills the texts, prefixes the pharmacy name read as
 * JSON from AppSharedPreferencesHelper, loads the avatar, wires the call icon and sets up
 * collapsible detail and achievement texts. Each collapsible text has a flag, an arrow image and
 * two click listeners whose handlers read and write that flag. The arrow is made visible only
 * together with the two-line cut.
 */
package com.bupt.pharmacyclient.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bupt.pharmacyclient.AppSharedPreferencesHelper;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.model.OnlineDoctorInfo;
import com.bupt.pharmacyclient.model.PharmacyInfo;
import com.bupt.pharmacyclient.util.StringUtil;

public class OnlineDoctorInfoView extends SNSItemView {

    private static final String tag = "OnlineDoctorInfoView";
    /**
     * Hides SNSItemView's protected mContext; the constructors give both fields the same context,
     * and the call icon starts its activity from this one.
     */
    private Context mContext;
    TextView onlinedoctor_name;
    TextView onlinedoctor_major;
    TextView onlinedoctor_pharmacy;
    TextView onlinedoctor_qiahao;
    public TextView getOnlinedoctor_fans() {
        return onlinedoctor_fans;
    }

    /**
     * Only replaces the field; initUI later writes the fans count into whichever view the field
     * then holds, and the new view is not added to this layout.
     */
    public void setOnlinedoctor_fans(TextView onlinedoctor_fans) {
        this.onlinedoctor_fans = onlinedoctor_fans;
    }

    TextView onlinedoctor_fans;
    TextView onlinedoctor_attention;
    TextView onlinedoctor_detail;
    TextView onlinedoctor_idea;
    TextView onlinedoctor_address;
    TextView onlinedoctor_time;
    TextView onlinedoctor_phone;
    TextView good_skill;
    TextView onlinedoctor_achieve;
    ImageView icon_call;
    ImageView image_next;
    ImageView image_next_achieve;
    ImageView icon_head;
    RatingBar onlinedoctor_level;

    /**
     * True while the detail and achievement texts are collapsed to two lines.
     */
    boolean detailCollapsed = true;
    boolean achieveCollapsed = true;
    private OnlineDoctorInfo mOnlineDoctor;
    /**
     * Keeps the last pharmacy name found, and stays at its earlier value when the stored JSON is
     * empty.
     */
    private String pharmacyName = "";

    public OnlineDoctorInfoView(Context context) {
        super(context);
        init(context);
    }

    public OnlineDoctorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OnlineDoctorInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public OnlineDoctorInfo getDotorInfo() {
        return mOnlineDoctor;
    }

    /**
     * Replaces the doctor and reruns initUI, which adds fresh listeners and posts fresh line
     * checks; detailCollapsed and achieveCollapsed keep their values from before.
     */
    public void setOnlineDoctorInfo(OnlineDoctorInfo dotorInfo) {
        mOnlineDoctor = dotorInfo;
        initUI();
    }

    public TextView getOnlinedoctor_attention() {
        return onlinedoctor_attention;
    }

    /**
     * Works like setOnlinedoctor_fans, for the attention view that hideAttention hides.
     */
    public void setOnlinedoctor_attention(TextView onlinedoctor_attention) {
        this.onlinedoctor_attention = onlinedoctor_attention;
    }

    private void init(Context context) {
        mContext = context;

        // Passing this as root attaches the layout's views to this view and returns this view, so
        // the lookups through view_onlinedoctorinfo and through this.findViewById search the same
        // tree.
        View view_onlinedoctorinfo = LayoutInflater.from(context).inflate(R.layout.view_onlinedoctorinfo, this);

        image_next = (ImageView) view_onlinedoctorinfo.findViewById(R.id.image_next);
        image_next_achieve = (ImageView) view_onlinedoctorinfo.findViewById(R.id.image_next_achieve);
        icon_head = (ImageView) view_onlinedoctorinfo.findViewById(R.id.icon_head);
        onlinedoctor_name = (TextView) view_onlinedoctorinfo.findViewById(R.id.onlinedoctor_name);
        onlinedoctor_major = (TextView) view_onlinedoctorinfo.findViewById(R.id.onlinedoctor_major);
        onlinedoctor_pharmacy = (TextView) view_onlinedoctorinfo.findViewById(R.id.onlinedoctor_pharmacy);
        onlinedoctor_qiahao = (TextView) view_onlinedoctorinfo.findViewById(R.id.onlinedoctor_qiahao);
        onlinedoctor_level = (RatingBar) this.findViewById(R.id.onlinedoctor_level);
        onlinedoctor_fans = (TextView) view_onlinedoctorinfo.findViewById(R.id.onlinedoctor_fans);
        onlinedoctor_attention = (TextView) view_onlinedoctorinfo.findViewById(R.id.onlinedoctor_attention);
        onlinedoctor_detail = (TextView) view_onlinedoctorinfo.findViewById(R.id.onlinedoctor_detail);
        good_skill = (TextView) view_onlinedoctorinfo.findViewById(R.id.good_skill);
        onlinedoctor_achieve = (TextView) view_onlinedoctorinfo.findViewById(R.id.onlinedoctor_achieve);
        onlinedoctor_idea = (TextView) view_onlinedoctorinfo.findViewById(R.id.onlinedoctor_idea);
        onlinedoctor_address = (TextView) view_onlinedoctorinfo.findViewById(R.id.onlinedoctor_address);
        onlinedoctor_time = (TextView) view_onlinedoctorinfo.findViewById(R.id.onlinedoctor_time);
        onlinedoctor_phone = (TextView) view_onlinedoctorinfo.findViewById(R.id.onlinedoctor_phone);
        icon_call = (ImageView) view_onlinedoctorinfo.findViewById(R.id.icon_call);

        // mOnlineDoctor is still null here, so this call changes nothing; the texts are filled by
        // setOnlineDoctorInfo.
        initUI();
    }

    public void hideAttention(){
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        onlinedoctor_attention.setVisibility(INVISIBLE);
    }

    private void initUI() {
        if (mOnlineDoctor != null) {

            // The stored value is parsed as PharmacyInfo JSON with fastjson. Only its name is
            // used, placed before the service mode with no separator.
            String doctorInfo = AppSharedPreferencesHelper.getDoctorInfo();
            PharmacyInfo mPharmacyInfo = null;
            if (!StringUtil.isEmpty(doctorInfo)) {
                mPharmacyInfo = JSON.parseObject(doctorInfo, PharmacyInfo.class);
            }
            if(mPharmacyInfo!=null){
                pharmacyName = mPharmacyInfo.getName();
            }

            onlinedoctor_name.setText(mOnlineDoctor.getName());
            onlinedoctor_major.setText(mOnlineDoctor.getSpecialist() + " " + mOnlineDoctor.getProfessional());
            onlinedoctor_pharmacy.setText(pharmacyName + mOnlineDoctor.getService_mode());
            // Appending "" makes a String, so the CharSequence overload of setText is used
            // whatever type getFans returns.
            onlinedoctor_fans.setText(mOnlineDoctor.getFans() + "");
            onlinedoctor_detail.setText(mOnlineDoctor.getBrief());
            good_skill.setText(mOnlineDoctor.getGood_at());
            onlinedoctor_achieve.setText(mOnlineDoctor.getScholarship());
            onlinedoctor_idea.setText(mOnlineDoctor.getMotto());
            onlinedoctor_address.setText(mOnlineDoctor.getAddress());
            onlinedoctor_phone.setText(mOnlineDoctor.getTel());
            onlinedoctor_time.setText(mOnlineDoctor.getConsultation_time());

            // getLineCount reflects the text layout, which is made anew for the new text on the next
            // layout pass; the check waits for it. Collapsing happens only when the text spans more
            // than two lines, and a short text is left not clickable.
            onlinedoctor_detail.post(new Runnable() {
                @Override
                public void run() {
                    if (onlinedoctor_detail.getLineCount() > 2) {
                        System.out.println("=======================================================================");
                        System.out.println("onlinedoctor_detail.getLineCount():" + onlinedoctor_detail.getLineCount());
                        System.out.println("=======================================================================");
                        // setLines(2) fixes both the minimum and the maximum at two lines, and END
                        // ellipsize ends the cut text with an ellipsis.
                        onlinedoctor_detail.setLines(2);
                        image_next.setVisibility(View.VISIBLE);
                        onlinedoctor_detail.setEllipsize(TextUtils.TruncateAt.END);
                        onlinedoctor_detail.setClickable(true);
                        // The arrow only expands: it clears the flag, drops the ellipsis and calls
                        // setSingleLine(false), which lifts the two-line maximum, then hides
                        // itself. Collapsing again is done by tapping the text.
                        image_next.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                detailCollapsed = false;
                                System.out.println("==============image_next.setOnClickListener==================");
                                onlinedoctor_detail.setEllipsize(null);
                                onlinedoctor_detail.setSingleLine(detailCollapsed);
                                image_next.setVisibility(View.GONE);
                            }
                        });

                    } else {
                        // Short text stays as it is, with no arrow and no toggling, and
                        // detailCollapsed keeps its value.
                        onlinedoctor_detail.setClickable(false);
                        image_next.setVisibility(View.GONE);
                    }
                }
            });

            // setOnClickListener makes the text clickable at once; the posted check, which runs
            // later on the UI thread, turns that off again for text of two lines or fewer.
            onlinedoctor_detail.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A tap while collapsed expands the text as the arrow does; a tap while
                    // expanded restores the two-line cut, the ellipsis and the arrow. After the
                    // flip the flag is false, so setSingleLine(detailCollapsed) is
                    // setSingleLine(false).
                    if (detailCollapsed == true) {
                        detailCollapsed = !detailCollapsed;
                        image_next.setVisibility(View.GONE);
                        onlinedoctor_detail.setEllipsize(null);
                        onlinedoctor_detail.setSingleLine(detailCollapsed);
                    } else {
                        detailCollapsed = true;
                        image_next.setVisibility(View.VISIBLE);
                        onlinedoctor_detail.setEllipsize(TextUtils.TruncateAt.END);
                        onlinedoctor_detail.setLines(2);
                    }

                }
            });
            // Same two-line collapse as the detail text, tracked by achieveCollapsed.
            onlinedoctor_achieve.post(new Runnable() {
                @Override
                public void run() {
                    // Same check as for the detail text, but the arrow's handler passes false to
                    // setSingleLine directly.
                    if (onlinedoctor_achieve.getLineCount() > 2) {
                        System.out.println("=======================================================================");
                        System.out.println("onlinedoctor_achieve.getLineCount():" + onlinedoctor_achieve.getLineCount());
                        System.out.println("=======================================================================");
                        onlinedoctor_achieve.setLines(2);
                        onlinedoctor_achieve.setEllipsize(TextUtils.TruncateAt.END);
                        image_next_achieve.setVisibility(View.VISIBLE);
                        onlinedoctor_achieve.setClickable(true);
                        image_next_achieve.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                achieveCollapsed = false;
                                image_next_achieve.setVisibility(View.GONE);
                                onlinedoctor_achieve.setEllipsize(null);
                                onlinedoctor_achieve.setSingleLine(false);
                            }
                        });
                    } else {
                        onlinedoctor_achieve.setClickable(false);
                        image_next_achieve.setVisibility(View.GONE);
                    }
                }
            });

            // Toggles the achievement text in the same way detailCollapsed does for the detail text.
            onlinedoctor_achieve.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // For example, a five-line achievement text is cut to two lines by the posted
                    // check. A tap expands it to five lines, and a second tap cuts it back to two
                    // and shows image_next_achieve again.
                    if (achieveCollapsed == true) {
                        achieveCollapsed = !achieveCollapsed;
                        image_next_achieve.setVisibility(View.GONE);
                        onlinedoctor_achieve.setEllipsize(null);
                        onlinedoctor_achieve.setSingleLine(achieveCollapsed);
                    } else {
                        achieveCollapsed = true;
                        image_next_achieve.setVisibility(View.VISIBLE);
                        onlinedoctor_achieve.setEllipsize(TextUtils.TruncateAt.END);
                        onlinedoctor_achieve.setLines(2);
                    }

                }
            });

            // 拨打医生的电话
            icon_call.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // This action string is Intent.ACTION_CALL, which places the call without a
                    // dialer step and needs the CALL_PHONE permission.
                    intent.setAction("android.intent.action.CALL");
                    // The number dialled comes from getPhone, while onlinedoctor_phone shows
                    // getTel.
                    intent.setData(Uri.parse("tel:" + mOnlineDoctor.getPhone()));
                    mContext.startActivity(intent);
                }
            });

            // An empty URL shows icon_doctor_head, and a URL equal to icon_head's tag is left as
            // is. Any other URL is loaded and then stored as the tag.
            String headerurl = StringUtil.getOnLineDoctorHeaderImageUrl(mOnlineDoctor.getFace());

            if (StringUtil.isEmpty(headerurl)) {
                icon_head.setImageResource(R.drawable.icon_doctor_head);
            } else if (!StringUtil.isEmpty((String) icon_head.getTag())
                    && icon_head.getTag().equals(headerurl)) {

            } else {
                imageLoader.displayImage(headerurl, icon_head,
                        options);
                icon_head.setTag(headerurl);
            }

            onlinedoctor_level.setRating(Float.valueOf(mOnlineDoctor.getLevel()));

        }

    }

    /**
     * Caps the achievement text at two lines without changing achieveCollapsed.
     */
    public void setAchieveMax2Line(){
        // setLines(2) also sets the minimum to two, so a one-line text still takes the height of
        // two lines.
        onlinedoctor_achieve.setMaxLines(2);
        onlinedoctor_achieve.setLines(2);
    }

}
