/*
 * Shows a full-screen, untitled screen with one centred white message. When it is given a positive
 * timeout, it closes itself after that long and returns a result. The message and timeout come
 * from the launching intent's extras. The result extra's key comes from the "factors" preferences
 * and is read in onCreate before the timer can fire. onDestroy cancels the timer, so a screen
 * closed early neither sets a result nor calls finish again.
 */
package com.home.wallpaper.homedulalwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class consisted extends Activity {
	String message;
	long timeoutMs;
	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		extras = getIntent().getExtras();

		// Without extras the timeout is 0, so no timer starts and the screen stays until it is
		// closed some other way.
		if (extras == null) {
			timeoutMs = 0;
			message = "";
		}
		else {
			timeoutMs = extras.getLong("blackberry");
			message = extras.getString("bansi");
		}


		prefs = getSharedPreferences("factors", MODE_PRIVATE);
		contestKey = prefs.getString("contests", "");

		String main_activity_key = prefs.getString("happens", "");


		// Copies the "happens" value into "terribly", the key that ethanol's onResume compares
		// against celtech_key to decide whether to stay open.
		prefs.edit().putString("terribly", main_activity_key).apply();


		// Both window calls come before setContentView, because a window feature cannot be
		// requested once content has been set.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    						 WindowManager.LayoutParams.FLAG_FULLSCREEN);


		RelativeLayout layout = new RelativeLayout(this);
		TextView textView = new TextView(this);

		layout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		textView.setText(message);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.f);
		textView.setTextColor(Color.WHITE);


		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.addView(textView, params);


		setContentView(layout);


		// Closes itself with RESULT_OK once the timeout has passed
		if (timeoutMs > 0)
			(timer = new CountDownTimer(timeoutMs, timeoutMs) {
			    public void onTick(long millisUntilFinished) {
			    }

			    public void onFinish() {
					Intent data = new Intent();


					data.putExtra(contestKey, "");
					setResult(Activity.RESULT_OK, data);
					finish();
			    }
			 }).start();
	}

	@Override
	protected void onDestroy() {
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	String contestKey;
	Bundle extras;
	CountDownTimer timer;
}
