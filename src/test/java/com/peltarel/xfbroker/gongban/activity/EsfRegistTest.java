/*
 * Registers and edits sale listings by driving the real screens. The path runs from the
 * rent-demand list's title-bar button, through the type chooser and the estate picker, to the
 * register form, and the test then checks the requests the stub server recorded. saleForm brings a
 * new form to the point where only the owner is missing, and the first two tests start from there.
 * sent waits for a given request and reads its parameters. The edit test opens the form for an
 * existing listing through GB_FangYuanRegistActivity.modifyFangYuan instead of the chooser.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ToolsTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A sale listing registered from the type chooser, with its estate picked and its owner typed; one edited. */
public class EsfRegistTest extends ToolsTestBase {
    /**
     * Idles until the server has recorded at least one request with this action, then returns the
     * parameters of the first such request, so a later repeat of the same action is not what gets
     * checked.
     */
    private static Map<String, String> sent(String action) {
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals(action)));
        return server.received().stream().filter(r -> r.action().equals(action)).findFirst().get().params();
    }

    /**
     * Sets the text straight on the view, with no key events, so only listeners that react to text
     * changes see it.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The sale form of a new listing, its estate picked and its address, area and price typed. */
    private static GB_FangYuanRegistActivity saleForm() {
        // The chooser is reached from the rent list's title-bar button, and its intent is read
        // back with nextStarted rather than built by hand. That way the extras the chooser really
        // sends are the ones the form receives.
        login();
        QiuZuActivity q = start(QiuZuActivity.class, null);
        q.findViewById(R.id.btn_titlebar_right).performClick();
        FangYuan_Add_SelectTypeActivity t = start(FangYuan_Add_SelectTypeActivity.class, nextStarted(q));
        tap(t, "出售");
        clickRow(find(t, "出售住宅"));
        Intent form = nextStarted(t);
        // Checked before starting, so a chooser row that leads to another screen fails here and
        // not on a missing view later.
        assertEquals(GB_FangYuanRegistActivity.class.getName(), form.getComponent().getClassName());
        GB_FangYuanRegistActivity a = start(GB_FangYuanRegistActivity.class, form);
        assertTrue(texts(a).toString(), texts(a).containsAll(java.util.Arrays.asList("登记房源", "出售住宅")));

        // The estate field starts the picker for a result. The same pick intent is handed back
        // with the result below, so the form can match the reply to its request.
        a.findViewById(R.id.edt_xiaoqu).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        XiaoQuSearchActivity x = start(XiaoQuSearchActivity.class, pick);
        type(x, R.id.edt_search, "阳光");
        ListView found = list(x.getWindow().getDecorView());
        // "阳光新城" showing means the search reply has filled the list. Only then is the row holding
        // "阳光花园" looked for among the visible children and clicked.
        idleUntil(() -> texts(found).contains("阳光新城"));
        for (int i = 0; i < found.getChildCount(); i++)
            if (texts(found.getChildAt(i)).contains("阳光花园")) found.performItemClick(found.getChildAt(i), i, 0);
        // Choosing a row finishes the picker, and its result intent is what the form receives.
        assertTrue(x.isFinishing());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(x).getResultIntent());
        assertEquals("阳光花园", ((TextView) a.findViewById(R.id.edt_xiaoqu)).getText().toString());
        type(a, R.id.edt_dong, "3");
        type(a, R.id.edt_lou, "6");
        type(a, R.id.edt_hao, "01");
        type(a, R.id.edt_mianji, "89");
        a.findViewById(R.id.edt_zongjia).requestFocus();
        type(a, R.id.edt_zongjia, "320");
        return a;
    }

    @Test
    public void aSaleListingIsRegistered() {
        GB_FangYuanRegistActivity a = saleForm();
        // Two presses reach the owner step. With no name typed, the second press shows the dialog
        // asking for the customer name and the form stays open.
        a.findViewById(R.id.btn_next).performClick();
        a.findViewById(R.id.btn_next).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入客户姓名"));
        ShadowDialog.getLatestDialog().dismiss();
        type(a, R.id.edt_name, "赵敏");
        type(a, R.id.edt_tel1, "13900000009");
        // With name and phone typed, two more presses save. The owner goes out first as
        // Home/SaveCustomerInfo, and the customer id from the reply, c9, then appears as
        // CustomerId on the listing request.
        a.findViewById(R.id.btn_next).performClick();
        a.findViewById(R.id.btn_next).performClick();
        assertTrue(a.isFinishing());

        assertTrue(sent("Home/SaveCustomerInfo").get("Cuer").contains("赵敏"));
        Map<String, String> p = sent("Home/SaveForSaleHouseDemand");
        assertEquals(p.toString(), "c9", p.get("CustomerId"));
        assertEquals("h1", p.get("HouseRepositoryId"));
        assertEquals("阳光花园", p.get("PropertyName"));
        assertEquals("320.0", p.get("TotalPrice"));
        // Derived from the typed values: 320 × 10000 / 89 = 35955.056…, sent with two decimals as
        // 35955.06.
        assertEquals("35955.06", p.get("UnitPrice"));
        // The success toast is read after a short idle, once the reply has been handled.
        idle(50);
        assertEquals("房源发布成功!", toast());
    }

    @Test
    public void aListingRegisteredBeforeIsNotPublished() {
        // Name and phone are filled, so this save passes the form's checks. The server reports the
        // house as already registered: a dialog says so, the form stays open, and no listing
        // request goes out.
        GB_FangYuanRegistActivity a = saleForm();
        type(a, R.id.edt_name, "赵敏");
        type(a, R.id.edt_tel1, "13900000009");
        a.findViewById(R.id.btn_titlebar_right).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该房源已有人登记"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该房源已有人登记"));
        assertFalse(a.isFinishing());
        assertTrue(server.received().stream().noneMatch(r -> r.action().equals("Home/SaveForSaleHouseDemand")));
    }

    @Test
    public void aSaleListingIsEdited() {
        // modifyFangYuan with id d1 starts the form from the list screen. The test waits until the
        // loaded total price appears, which shows the listing's data has arrived; numbers come
        // back formatted as doubles, as in "320.0" and "89.0".
        login();
        QiuZuActivity q = start(QiuZuActivity.class, null);
        GB_FangYuanRegistActivity.modifyFangYuan(q, "d1", 0);
        GB_FangYuanRegistActivity a = start(GB_FangYuanRegistActivity.class, nextStarted(q));
        TextView zongJia = a.findViewById(R.id.edt_zongjia);
        idleUntil(() -> zongJia.length() > 0);
        assertEquals("320.0", zongJia.getText().toString());
        assertEquals("阳光花园", ((TextView) a.findViewById(R.id.edt_xiaoqu)).getText().toString());
        assertEquals("89.0", ((TextView) a.findViewById(R.id.edt_mianji)).getText().toString());
        zongJia.requestFocus();
        type(a, R.id.edt_zongjia, "350");
        TextView next = a.findViewById(R.id.btn_next);
        // Two presses step through the form. The button then reads "保存", and the third press
        // saves. The request carries the listing's Id and the Version from the loaded record
        // alongside the changed price, sent as 350.0.
        next.performClick();
        next.performClick();
        assertEquals("保存", next.getText().toString());
        next.performClick();
        assertTrue(a.isFinishing());
        Map<String, String> p = sent("Home/SaveForSaleHouseDemand");
        assertEquals(p.toString(), "d1", p.get("Id"));
        assertEquals("3", p.get("Version"));
        assertEquals("350.0", p.get("TotalPrice"));
    }
}
