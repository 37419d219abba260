/*
 * Exercises the mortgage and tax calculators and the help centre. Calculator inputs are typed
 * through type, and results are read from the SyLoanModelVm extra the calculator passes on and
 * from the result screens. Only the help test logs in and waits on server data.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.peltarel.api.bean.SyLoanModelVm;
import com.peltarel.xfbroker.ToolsTestBase;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.AboutActivity;

import org.junit.Test;

import java.util.Arrays;

public class ToolsTest extends ToolsTestBase {
    /**
     * The field takes focus first, as it would when typed into by hand.
     */
    private static void type(Activity a, int id, String s) {
        EditText e = a.findViewById(id);
        e.requestFocus();
        e.setText(s);
    }

    /**
     * Combined loan: the asserted figures match a loan of seven tenths of the price, so 200 gives
     * 140, and the commercial part fills in as 140 minus the 60 provident part, 80.
     */
    @Test
    public void mortgageCalculatorComputesACombinedLoan() {
        MorCalculatorActivity a = start(MorCalculatorActivity.class, null);
        ((RadioButton) a.findViewById(R.id.btn_zuhe_daikuan)).setChecked(true);
        // Calculating with no price is refused with a toast.
        a.findViewById(R.id.btn_jisuan).performClick();
        assertEquals("请填写贷款总额", toast());
        type(a, R.id.edt_fangjiazonge, "200");
        type(a, R.id.edt_gongjijindaikuan, "60");
        assertEquals("80", ((EditText) a.findViewById(R.id.edt_shangyedaikuan)).getText().toString());
        a.findViewById(R.id.btn_jisuan).performClick();
        Intent i = nextStarted(a);
        SyLoanModelVm m = (SyLoanModelVm) i.getSerializableExtra("SyLoanModelVm");
        // getLoanTotal holds the whole loan, 60 + 80 = 140, and getHouLoanTotal the provident part
        // alone.
        assertEquals(140, m.getLoanTotal(), 0.001);
        assertEquals(60, m.getHouLoanTotal(), 0.001);
        MorCalculatorResultActivity r = start(MorCalculatorResultActivity.class, i);
        assertTrue(texts(r).toString(), texts(r).containsAll(Arrays.asList("140万", "360月", "首月还款")));
    }

    /**
     * Decimals: 200.3 gives a loan of 140.21, and 140.21 − 33.3 = 106.91 fills the commercial
     * field with two decimals.
     */
    @Test
    public void mortgageCalculatorTakesADecimalSplitThatAddsUpToTheTotal() {
        MorCalculatorActivity a = start(MorCalculatorActivity.class, null);
        ((RadioButton) a.findViewById(R.id.btn_zuhe_daikuan)).setChecked(true);
        type(a, R.id.edt_fangjiazonge, "200.3");
        type(a, R.id.edt_gongjijindaikuan, "33.3");
        assertEquals("106.91", ((EditText) a.findViewById(R.id.edt_shangyedaikuan)).getText().toString());
        a.findViewById(R.id.btn_jisuan).performClick();
        SyLoanModelVm m = (SyLoanModelVm) nextStarted(a).getSerializableExtra("SyLoanModelVm");
        assertEquals(140.21, m.getLoanTotal(), 0.001);
    }

    /**
     * The result screen must show the price and the computed sums as formatted strings.
     */
    @Test
    public void taxCalculatorComputesASecondHandSale() {
        TaxCalculatorActivity a = start(TaxCalculatorActivity.class, null);
        ((RadioButton) a.findViewById(R.id.btn__second_house)).setChecked(true);
        type(a, R.id.edt_jianzhumianji, "90");
        type(a, R.id.edt_zongjia, "300");
        a.findViewById(R.id.btn_jisuan).performClick();
        TaxCalculatorResultActivity r = start(TaxCalculatorResultActivity.class, nextStarted(a));
        assertTrue(texts(r).toString(), texts(r).containsAll(Arrays.asList("300万", "20.29万", "30,000元")));
    }

    /**
     * Help opens from AboutActivity and lists the seeded articles, and a tapped row passes its id
     * as HelpId.
     */
    @Test
    public void helpCentreOpensFromAboutAndShowsAnArticle() {
        login();
        AboutActivity about = start(AboutActivity.class, null);
        tap(about, "帮助与反馈");
        HelpActivity h = start(HelpActivity.class, nextStarted(about));
        idleUntil(() -> texts(h).contains("如何外勤打卡"));
        assertTrue(texts(h).toString(), texts(h).containsAll(Arrays.asList("如何推荐客户", "考勤")));
        ListView l = list(h.getWindow().getDecorView());
        // Position 1 is the second row, whose id h2 must reach the detail screen.
        l.performItemClick(l.getChildAt(1), 1, 0);
        Intent i = nextStarted(h);
        assertEquals("h2", i.getStringExtra("HelpId"));
        HelpDetailActivity d = start(HelpDetailActivity.class, i);
        idleUntil(() -> texts(d).contains("如何外勤打卡"));
        assertTrue(texts(d).toString(), texts(d).contains("考勤"));
    }
}
