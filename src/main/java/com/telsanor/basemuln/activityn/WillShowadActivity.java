package com.telsanor.basemuln.activityn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;

import com.mylib.ad.mul.lib.R;

public class WillShowadActivity extends Activity {

	public WillShowadActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			setContentView(R.layout.emactivity_willshowad);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		setFinishOnTouchOutside(false);
		
		close();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Back finishes only once the delayed run has set m_isclose. Consumed here:
			// Activity.onKeyDown would track the press and finish on its release.
			if(m_isclose){
				finish();
			}
			return true;
		}else if((keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	public boolean m_isclose = false;
	
	// Closes the activity shortly after it is shown
	public void close() {
		// The close runs on the main looper 500 ms after onCreate, and m_isclose is set before
		// finish is tried.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				
				m_isclose = true;
				try {
					finish();
				} catch (Throwable e) {
				}
			}
		}, 500);
	}
}
