/*
 * Shows the about screen: onCreate sets the layout, then wires the title bar and three clickable
 * rows. onClick routes each row's view id to its own activity through startActivityBase with no
 * extras, and the title's back button uses BaseActivity's backClickListener.
 */
package com.bupt.pharmacyclient.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.bupt.pharmacyclient.BaseActivity;
import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.weidget.SystemTitle;

public class AboutActivity extends BaseActivity implements OnClickListener {
    private static final String TAG = AboutActivity.class.getSimpleName();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitle and initView, since their findViewById calls
        // depend on it.
        setContentView(R.layout.about);
        initTitle();
        initView();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    private void initTitle() {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        systemTitle.setTitle(getString(R.string.setting_about));
        systemTitle.setLeftLl(R.drawable.icon_title_back, backClickListener);
    }

    private void initView() {
        View use_services = findViewById(R.id.use_services);
        View copyright = findViewById(R.id.copyright);
        View contact_us = findViewById(R.id.contact_us);

        use_services.setOnClickListener(this);
        copyright.setOnClickListener(this);
        contact_us.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.use_services:
                // A null bundle means the started screen receives no extras.
                startActivityBase(UserServiceActivity.class, null);
                break;
            case R.id.copyright:
                startActivityBase(CopyRightActivity.class, null);
                break;
            case R.id.contact_us:
                // This is the last case, so the missing break causes no fall-through.
                startActivityBase(ContactUsActivity.class, null);
        }
    }
}
