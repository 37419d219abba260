package com.peltarel.xfbroker.sl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.xfbroker.sl.activity.XinFangTestBase;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.XbMainActivity;
import com.peltarel.xfbroker.sl.activity.XinFangDetailActivity;

import org.junit.Test;

import java.util.List;

public class XbSoulouListFragmentTest extends XinFangTestBase {
    @Test
    public void projectsListOnTheFirstTabOpenDetail() {
        XbMainActivity a = login();
        idleUntil(() -> texts(a).contains("云栖府"));
        List<String> t = texts(a);
        assertTrue(t.toString(), t.contains("翠湖湾") && t.contains("锦江名苑") && t.contains("佣金：每套20000元"));
        findRowWith(a.getWindow().getDecorView(), "锦江名苑").findViewById(R.id.ll_louPan).performClick();
        Intent i = nextStarted(a);
        assertEquals(XinFangDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("p1002", i.getStringExtra("LouPanId"));
    }

    /** The project row of a list that shows the given name. */
    public static View findRowWith(View v, String name) {
        if (!(v instanceof ViewGroup)) return null;
        View n = v.findViewById(R.id.tv_lpName);
        if (v.getParent() instanceof ListView && n instanceof TextView && name.contentEquals(((TextView) n).getText())) return v;
        ViewGroup g = (ViewGroup) v;
        for (int k = 0; k < g.getChildCount(); k++) {
            View r = findRowWith(g.getChildAt(k), name);
            if (r != null) return r;
        }
        return null;
    }
}
