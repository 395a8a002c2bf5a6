/*
 * Shows one doctor as a list row: init inflates item_onlinedoctorlist, finds the picture and four
 * text views, fills them through setUI and then adds the inflated view to this layout. setDoctor
 * swaps the doctor and refreshes the same views. The picture is requested from the shared image
 * loader with the options SNSItemView builds.
 */
package com.bupt.pharmacyclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.model.QiaHaoDoctor;
import com.bupt.pharmacyclient.util.StringUtil;

/**
 * Row view for one doctor in a list. Every constructor builds the layout, so setDoctor can be
 * called right away.
 */
public class QiaHaoDoctorListItemView extends SNSItemView {

    private QiaHaoDoctor mDoctor;
    private ImageView item_doctor_pic;
    private TextView item_doctor_name;
    private TextView item_doctor_job_level;
    private TextView item_doctor_job_address;
    private TextView item_doctor_job_specialist;

    public QiaHaoDoctorListItemView(Context context) {
        super(context);
        init();
    }

    public QiaHaoDoctorListItemView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init();
    }

    public QiaHaoDoctorListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The parameter named mContext hides the field; SNSItemView's constructor stores it in the
     * field that init reads.
     */
    public QiaHaoDoctorListItemView(Context mContext, QiaHaoDoctor doctor) {
        super(mContext);
        mDoctor = doctor;
        init();
    }

    private void init() {
        // Clears earlier children, so each init leaves a single inflated row.
        removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_onlinedoctorlist, null);
        convertView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        item_doctor_pic = (ImageView) convertView.findViewById(R.id.item_doctor_pic);
        item_doctor_name = (TextView) convertView.findViewById(R.id.item_doctor_name);
        item_doctor_job_level = (TextView) convertView.findViewById(R.id.item_doctor_job_level);
        item_doctor_job_address = (TextView) convertView.findViewById(R.id.item_doctor_job_address);
        item_doctor_job_specialist = (TextView) convertView.findViewById(R.id.item_doctor_job_specialist);

        setUI();
        addView(convertView);
    }

    private void setUI(){
        if (mDoctor != null) {
            String uri = StringUtil.getOnLineDoctorHeaderImageUrl(mDoctor.getFace());
            // The picture is requested on every call, without the tag check the other rows use. An
            // empty URI shows icon_doctor_head through the showImageForEmptyUri option.
            imageLoader.displayImage(uri, item_doctor_pic, options);
            item_doctor_job_level.setText(mDoctor.getProfessional());
            item_doctor_job_address.setText(mDoctor.getAddress());
            item_doctor_name.setText(mDoctor.getName());
            item_doctor_job_specialist.setText(mDoctor.getSpecialist());
        }
    }

    /**
     * Needs no setup first, since every constructor has already run init.
     */
    public void setDoctor(QiaHaoDoctor doctor) {
        mDoctor = doctor;
        setUI();
    }

}
