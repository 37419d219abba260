/*
 * Tests the customer-washing and customer-detail screens on top of CustomerAreaBase. The task list
 * opens a task's washing list, and a washed customer's result is recorded by posting a follow-up.
 * A customer's detail offers calling and texting, call records with a search filter and callback,
 * and a follow-up list. Two helpers set up starting points: washList opens a task's washing list
 * straight from an intent carrying the task id, and customer reaches a detail from the customer
 * list. Each test checks both what the screens show and the parameters the stub server received.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.CustomerActivty;
import com.peltarel.xfbroker.gongban.activity.CustomerGenJinActivity;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class XiKeTest extends CustomerAreaBase {
    private static XiKeActivity washList() {
        // The list is opened directly with taskid and Title extras, skipping the task screen; the
        // task id must still reach the requests the list and its detail make.
        XiKeActivity x = open(XiKeActivity.class, new Intent(RuntimeEnvironment.getApplication(), XiKeActivity.class)
                .putExtra("taskid", "t7001").putExtra("Title", "101"));
        shows(x, "王先生（洗客2次）");
        shows(x, "陈女士（洗客1次）");
        return x;
    }

    /** A customer's detail from my customer list. */
    private static Gb_XiKeDetailActivity customer() {
        signIn();
        CustomerActivty list = open(CustomerActivty.class, null);
        shows(list, "王先生");
        // Opens the first customer's detail; the assignment line shown confirms that it has
        // loaded.
        tapFirstRow(list);
        Gb_XiKeDetailActivity d = next(list, Gb_XiKeDetailActivity.class);
        shows(d, "张伟、李娜");
        return d;
    }

    /** The telemarketing tasks open a task's customers to wash. */
    @Test
    public void tasksAndCustomers() {
        signIn();
        GB_RenWuActivity a = open(GB_RenWuActivity.class, null);
        shows(a, "101");
        shows(a, "102");
        tapFirstRow(a);
        XiKeActivity x = next(a, XiKeActivity.class);
        shows(x, "王先生（洗客2次）");
        shows(x, "陈女士（洗客1次）");
        // The washing list is requested with the tapped task's id.
        assertEquals("t7001", sent("WhipsawList").params().get("taskid"));
    }

    /** A washed customer's detail; the wash result is written as a follow-up, then posted. */
    @Test
    public void washResult() {
        signIn();
        XiKeActivity x = washList();
        tapFirstRow(x);
        Gb_XiKeDetailActivity d = next(x, Gb_XiKeDetailActivity.class);
        shows(d, "139****5678");
        assertEquals("t7001", sent("ViewWashCustomerInfo").params().get("taskid"));
        d.findViewById(R.id.btn_genjin).performClick();
        // 处理 opens a second popup in which 洗客成功 is picked, and that choice starts the follow-up
        // form.
        tap(popup(), "处理");
        tap(popup(), "洗客成功");
        FaGuangBoActivity f = next(d, FaGuangBoActivity.class);
        ((TextView) f.findViewById(R.id.edt_guangbo_content)).setText("客户确认有购房意向");
        f.findViewById(R.id.tvPublish).performClick();
        // The follow-up must name customer c3001, which is looked for among all the sent values.
        assertTrue(sent("AddFollow").params().toString(), sent("AddFollow").params().containsValue("c3001"));
        Map<String, String> q = sent("UpdateWash").params();
        // The success choice sends type 1 in the wash update, together with the task id taken from
        // the list's intent.
        assertEquals("1", q.get("type"));
        assertEquals("t7001", q.get("taskid"));
    }

    /** 打电话 and 发短信 on a customer's number reach the number the record holds, not the masked one shown. */
    @Test
    public void callAndTextTheRealNumber() {
        Gb_XiKeDetailActivity d = customer();
        // Tapping the masked number shown opens the contact popup.
        tap(d.findViewById(R.id.ll_phone1), "139****5678");
        tap(popup(), "打电话");
        // The dial intent carries the full number from the record, not the masked text on screen.
        assertEquals("tel:13912345678", nextStarted(d).getData().toString());
        tap(d.findViewById(R.id.ll_phone1), "139****5678");
        tap(popup(), "发短信");
        assertEquals("smsto:13912345678", nextStarted(d).getData().toString());
    }

    /** A customer's call records; a record calls back through the call centre. */
    @Test
    public void callRecordsCallBack() {
        Gb_XiKeDetailActivity d = customer();
        d.findViewById(R.id.ll_fangyuan_row7).performClick();
        CallRecordActivity c = next(d, CallRecordActivity.class);
        shows(c, "2026-12-11 09:00:00");
        shows(c, "2026-12-12 18:00:00");
        assertEquals("c3001", sent("GetCustomerCallRecord").params().get("CustomerId"));
        c.findViewById(R.id.btn_titlebar_right).performClick();
        SearchCallRecordActivity f = next(c, SearchCallRecordActivity.class);
        ((TextView) f.findViewById(R.id.edt_tel)).setText("13912345678");
        f.findViewById(R.id.rb_call_out).performClick();
        f.findViewById(R.id.btn_search).performClick();
        // result hands the filter screen's result back to the call records screen, which then
        // requests records with the filter.
        result(c, f);
        sentWith("GetCustomerCallRecord", "Te", "13912345678");
        // Choosing rb_call_out is sent as CallType 1.
        assertEquals("1", sent("GetCustomerCallRecord").params().get("CallType"));
        shows(c, "2026-12-11 09:00:00");
        tapFirstRow(c);
        // Tapping a record asks to confirm a callback; 确定 sends the record's number as Tel, and
        // success is announced by a toast.
        click(dialog(), "确定");
        assertEquals("13912345678", sent("CallBack").params().get("Tel"));
        idleUntil(() -> "呼叫成功,请注意来电!".equals(toast()));
        assertEquals("呼叫成功,请注意来电!", toast());
    }

    /** The call filter takes today as both its end and its start. */
    @Test
    public void callFilterTakesTheSameDayAsEndAndStart() {
        Gb_XiKeDetailActivity d = customer();
        d.findViewById(R.id.ll_fangyuan_row7).performClick();
        CallRecordActivity c = next(d, CallRecordActivity.class);
        c.findViewById(R.id.btn_titlebar_right).performClick();
        SearchCallRecordActivity f = next(c, SearchCallRecordActivity.class);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Each picker is confirmed without change, so both fields take the day the picker opens
        // on, which must be today.
        f.findViewById(R.id.edt_enddate).performClick();
        popup().findViewById(R.id.btn_ok).performClick();
        // A short idle lets the first popup close before the second picker opens.
        idle(5);
        f.findViewById(R.id.edt_startdate).performClick();
        popup().findViewById(R.id.btn_ok).performClick();
        assertEquals(today, ((TextView) f.findViewById(R.id.edt_enddate)).getText().toString());
        assertEquals(today, ((TextView) f.findViewById(R.id.edt_startdate)).getText().toString());
    }

    /** A customer's follow-ups, opened from the follow-up count on the detail. */
    @Test
    public void customerFollowUps() {
        Gb_XiKeDetailActivity d = customer();
        shows(d, "客户跟进(2)");
        // The count text is the link itself, so the click goes to the view that shows it.
        click(d.getWindow().getDecorView(), "客户跟进(2)");
        CustomerGenJinActivity g = next(d, CustomerGenJinActivity.class);
        shows(g, "客户已到访翠湖湾，意向强烈");
        shows(g, "电话回访，客户考虑中");
        // The follow-up list is requested with the customer's id as Uid.
        assertEquals("c3001", sent("GetFollowList").params().get("Uid"));
    }
}
