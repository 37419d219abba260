/*
 * Adds a customer from the customer list. Saving without a name shows a toast. The sex picker's
 * result is handed back by hand. The save request's Cuer parameter must carry the name and the
 * phone with its dashes removed, and the screen then finishes with a success toast.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.CustomerActivty;
import com.peltarel.xfbroker.gongban.activity.SexSelectActivity;

import org.junit.Test;

public class CustomerTest extends CustomerAreaBase {
    /** A new customer from the list's add button: the name is required, the sex comes from its picker, the save is posted. */
    @Test
    public void addCustomer() {
        signIn();
        CustomerActivty list = open(CustomerActivty.class, null);
        shows(list, "王先生");
        list.findViewById(R.id.btn_titlebar_right).performClick();
        UpdateCustomerDetailActivity a = next(list, UpdateCustomerDetailActivity.class);
        a.findViewById(R.id.btn_titlebar_right).performClick();
        assertEquals("请输入客户姓名", toast());
        ((EditText) a.findViewById(R.id.edt_customer_name)).setText("周先生");
        ((EditText) a.findViewById(R.id.edt_customer_phone1)).setText("135-0000-6666");
        a.findViewById(R.id.edt_customer_sex).performClick();
        SexSelectActivity sex = next(a, SexSelectActivity.class);
        sex.findViewById(R.id.ll_nan).performClick();
        // The picker's result is not delivered on its own, so result passes the picker's result
        // code and intent back to the form.
        result(a, sex);
        assertEquals("男", ((EditText) a.findViewById(R.id.edt_customer_sex)).getText().toString());
        a.findViewById(R.id.btn_titlebar_right).performClick();
        String cuer = sent("SaveCustomerInfo").params().get("Cuer");
        // The phone typed as 135-0000-6666 must arrive as 13500006666 inside Cuer.
        assertTrue(cuer, cuer.contains("周先生") && cuer.contains("13500006666"));
        idleUntil(a::isFinishing);
        assertEquals("新增成功!", toast());
    }
}
