/*
 * Checks the dictionary picker round trip. The search screen's filter starts
 * CommonDictSelectActivity, and the test taps a list entry. The picker's result is then handed to
 * the caller, and the filter label must show the choice.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.xfbroker.ToolsTestBase;
import com.peltarel.xfbroker.R;

import org.junit.Test;

import java.util.Arrays;

public class PickersTest extends ToolsTestBase {
    @Test
    public void dictionaryPickerHandsTheChoiceBackToTheFilter() {
        login();
        XbLaiDianSearchActivity caller = start(XbLaiDianSearchActivity.class, null);
        TextView sx = caller.findViewById(R.id.ld_sx);
        sx.performClick();
        Intent pick = nextStarted(caller);
        CommonDictSelectActivity p = start(CommonDictSelectActivity.class, pick);
        // Waits for the entries to load before asserting on them.
        idleUntil(() -> texts(p).contains("地段"));
        assertTrue(texts(p).toString(), texts(p).containsAll(Arrays.asList("价格", "地段", "学区")));
        ListView l = list(p.getWindow().getDecorView());
        // Position 1 is the second row; the last assertion expects it to be 地段.
        l.performItemClick(l.getChildAt(1), 1, 0);
        assertTrue(p.isFinishing());
        // The two activities were built separately, so the picker's result code and intent are
        // passed to the caller explicitly.
        shadowOf(caller).receiveResult(pick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals("地段", sx.getText().toString());
    }
}
