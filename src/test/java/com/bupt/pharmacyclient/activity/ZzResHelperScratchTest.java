package com.bupt.pharmacyclient.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ZzResHelperScratchTest {
	@Test
	public void inflateAll() throws Exception {
		TestSupport.resetPreferences();
		Robolectric.buildActivity(LoadingActivity.class).setup();
		LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
		System.out.println("LOGIN " + ((TextView) l.findViewById(R.id.tv_regist_num)).getText() + " " + ((TextView) l.findViewById(R.id.tv_forget_pwd)).getText()
				+ " " + ((TextView) l.findViewById(R.id.bt_login_btn)).getText() + " " + ((TextView) l.findViewById(R.id.et_number)).getHint());
		((EditText) l.findViewById(R.id.et_number)).setText("123");
		Robolectric.buildActivity(RegisterFirActivity.class).setup();
		Robolectric.buildActivity(ForgetPwdActivity.class).setup();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), RegisterSecActivity.class).putExtra("from_type", 1);
		RegisterSecActivity s = Robolectric.buildActivity(RegisterSecActivity.class, i).setup().get();
		s.findViewById(R.id.input_sex).performClick();
		System.out.println("SEXDLG " + ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
		assertEquals(View.GONE, s.findViewById(R.id.layout_delstandard).getVisibility());
		Intent i2 = new Intent(RuntimeEnvironment.getApplication(), RegisterSecActivity.class).putExtra("from_type", 2);
		RegisterSecActivity s2 = Robolectric.buildActivity(RegisterSecActivity.class, i2).setup().get();
		s2.findViewById(R.id.input_delstandard).performClick();
		System.out.println("DELDLG " + ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(1));
		s2.findViewById(R.id.input_deliverytime).performClick();
		System.out.println("TIMEDLG " + ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
		Robolectric.buildActivity(RegisterThirdActivity.class).setup();
		System.out.println("ALLOK");
	}
}
