/*
 * Shows a short full-screen screen. onCreate makes the status and navigation bars transparent,
 * sets the layout, then schedules the activity to finish 500 ms later. Until that delay runs,
 * m_isclose stays false and the back key is consumed without closing. The delayed task sets the
 * flag and finishes the activity itself.
 */
package com.telsanor.basemuln.activityn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mylib.ad.mul.lib.R;

/**
 * Splash activity
 */
public class ShowadActivity extends Activity {
    /**
     * Set to true only by the delayed task in close(); onKeyDown reads it to decide whether back
     * may finish the activity.
     */
    public boolean m_isclose = false;
    /**
     * 创建入口
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        try {
            // The window is styled before setContentView. A failure in either step is printed, and
            // the close timer is still started.
            hideBottomUIMenu(this);
        }catch (Throwable e){
            e.printStackTrace();
        }

        try {
            setContentView(R.layout.emactivity_showad);
        }catch (Throwable e){
            e.printStackTrace();
        }
        close();
    }

    /**
     * 重写按键事件，返回键只在可关闭时退出
     * @param keyCode   按键代码
     * @param event     事件
     * @return  是否处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first press is handled here; key repeats from a held back key fall through to
        // the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0)
        {
            if(m_isclose){
                finish();
            }
            // Consumed here: Activity.onKeyDown would track the press and finish on its release.
            return true;
        }

        else if(keyCode == KeyEvent.KEYCODE_HOME  && event.getRepeatCount() == 0)
        {
            // Returning false leaves the home key unhandled by this activity.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 延时结束
     */
    public void close(){
        // Posting to the main looper runs finish on the UI thread, whichever thread calls close.
        // 500 ms after the call, the flag is set and the activity finishes.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                m_isclose = true;
                try {
                    finish();
                }catch (Throwable e){
                }
            }
        }, 500);
    }

    /**
     * 透明状态栏和导航栏，内容延伸到系统栏下
     */
    public static void hideBottomUIMenu(Activity cont) {
        try {
            Window window = cont.getWindow();
            // These window calls need API 21 (Lollipop); on older versions the method changes
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The translucent flags are cleared so that the transparent colors set below,
                // enabled by FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                View decorView = window.getDecorView();
                // The LAYOUT_ flags let content extend under the bars without hiding them;
                // LAYOUT_STABLE keeps insets fixed as bar visibility changes.
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(uiOptions);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }

        }catch (Throwable e){
        }
    }
}
