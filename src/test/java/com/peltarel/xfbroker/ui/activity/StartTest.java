/*
 * Tests the launcher flow from SplashActivity. On the first start it opens the guide, whose two
 * pages end in an enter button that leads to the login screen. A test builds a line-model view on
 * the guide screen and checks that showPhone makes it visible. Once the first-open preference is
 * false, the splash finishes straight into the login screen without sending any request.
 */
package com.peltarel.xfbroker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.AccountTestBase;
import com.peltarel.xfbroker.sl.activity.LoginActivity;
import com.peltarel.xfbroker.sl.activity.WelcomeGuideActivity;
import com.peltarel.xfbroker.sl.util.SharedPreferencesUtil;
import com.peltarel.xfbroker.sl.view.XbLineModelView2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launcher shows the guide pages on the first start, then the login; later starts go to the login. */
public class StartTest extends AccountTestBase {
    @Test
    public void firstStartShowsTheGuideThenTheLogin() {
        SplashActivity splash = start(SplashActivity.class, null);
        // The splash starts the guide itself, and the test starts the guide from that intent.
        WelcomeGuideActivity g = start(WelcomeGuideActivity.class, next(splash, WelcomeGuideActivity.class));
        ViewPager vp = g.findViewById(R.id.vp_guide);
        assertEquals(2, vp.getAdapter().getCount());
        // Moving to the last page is what shows the enter button.
        vp.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The pager holds more than one page as children, so each is checked and the enter button
        // is clicked only on the page where it is visible.
        for (int i = 0; i < vp.getChildCount(); i++) {
            android.view.View enter = vp.getChildAt(i).findViewById(R.id.btn_enter);
            if (enter.getVisibility() == android.view.View.VISIBLE) enter.performClick();
        }
        next(g, LoginActivity.class);
    }

    @Test
    public void guideDotShowsItsImage() {
        SplashActivity splash = start(SplashActivity.class, null);
        WelcomeGuideActivity g = start(WelcomeGuideActivity.class, next(splash, WelcomeGuideActivity.class));
        XbLineModelView2 dot = new XbLineModelView2(g);
        // The view is hidden first, so the visible state after showPhone comes from that call.
        dot.getView().setVisibility(android.view.View.GONE);
        dot.showPhone();
        assertEquals(android.view.View.VISIBLE, dot.getView().getVisibility());
    }

    @Test
    public void laterStartGoesStraightToTheLogin() {
        // With FIRST_OPEN false, the guide is treated as already seen.
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), SharedPreferencesUtil.FIRST_OPEN, false);
        SplashActivity splash = start(SplashActivity.class, null);
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // The splash sends no request before the login screen opens.
        assertTrue(server.received().isEmpty());
    }
}
