/*
 * Lists customers on the main customer screen, on its subordinates' tab and on the subordinates'
 * screen, and checks that a row opens the customer detail with the right Id or My value, using the
 * helpers of CustomerAreaBase.
 */
package com.peltarel.xfbroker.gongban.activity;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.CustomerAreaBase;
import com.peltarel.xfbroker.sl.activity.Gb_XiKeDetailActivity;
import com.peltarel.xfbroker.sl.activity.XiaShuKRActivty;

import org.junit.Test;

public class CustomerActivtyTest extends CustomerAreaBase {
    /** My customers, the subordinates' tab (My=0) and the subordinates' screen; rows open the detail. */
    @Test
    public void customersListAndOpen() {
        signIn();
        CustomerActivty a = open(CustomerActivty.class, null);
        shows(a, "王先生");
        shows(a, "陈女士");
        a.findViewById(R.id.btn_subordinate_customer).performClick();
        sentWith("GetCustomerList", "My", "0");
        shows(a, "陈女士");
        tapFirstRow(a);
        org.junit.Assert.assertEquals("c3001", started(a, Gb_XiKeDetailActivity.class).getStringExtra("Id"));
        XiaShuKRActivty sub = open(XiaShuKRActivty.class, null);
        shows(sub, "陈女士");
        tapRow(sub, 1);
        // With 1 as the default, the check fails when the detail intent carries no My extra; the
        // subordinates' screen must pass 0.
        org.junit.Assert.assertEquals(0, started(sub, Gb_XiKeDetailActivity.class).getIntExtra("My", 1));
    }
}
