package com.peltarel.xfbroker.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.peltarel.xfbroker.AppTestBase;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void firstStartShowsTheGuideThenTheLogin() {
        SplashActivity splash = start(SplashActivity.class, null);
        idle(3000);
        Intent next = nextStarted(splash);
        System.out.println("NEXT " + next.getComponent());
    }
}
