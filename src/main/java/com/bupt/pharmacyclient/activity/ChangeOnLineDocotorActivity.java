/*
 * Shows the activity_changeonlinedoctor layout and nothing more, with no data loading or click
 * handling.
 */
package com.bupt.pharmacyclient.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bupt.pharmacyclient.R;

public class ChangeOnLineDocotorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changeonlinedoctor);
	}

}
