/*
 * Exercises the transaction screens against the test server: the menu of XbWoJiaoYiActivity, an
 * order's details opened from XbDingDanActivity, and its 处理 menu for freezing, voiding and change
 * applications. It also covers the edit screen's sums, rooms and participants, and the order
 * filter's project listener. Most tests start from openOrder or editOrder, which sign in, pick a
 * row of the order list and call waitForDicts before the next screen starts. Requests are checked
 * through sent, read here as a map of a named request's parameters, and counted through
 * server.received. Helpers at the bottom walk view trees, pick dates or rooms and upload a photo.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.peltarel.xfbroker.JiaoYiTestBase;
import com.peltarel.api.bean.SyJoinsVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.activity.XbJYAddCanYuRenActivity;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.XbDingDanActivity;
import com.peltarel.xfbroker.gongban.activity.XbUploadingImagesActivity;
import com.peltarel.xfbroker.sl.view.XbChooseTemplateView;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class JiaoYiTest extends JiaoYiTestBase {
    @Test
    public void transactionMenuOpensTheStageListsAndTheSalesTable() {
        signIn();
        XbWoJiaoYiActivity a = start(XbWoJiaoYiActivity.class, null);
        tap(a, "认筹");
        Intent i = nextStarted(a);
        assertEquals(XbDingDanActivity.class.getName(), i.getComponent().getClassName());
        // The 认筹 entry must hand XbDingDanActivity a type extra of 2; the default of 0 makes a
        // missing extra fail.
        assertEquals(2, i.getIntExtra("type", 0));
        tap(a, "销控表");
        assertEquals(XiaoKongListActivty.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** An order opened from its list. */
    static XbDingDanDetailsActivity openOrder() {
        signIn();
        // Type 1 selects the list these tests read, and its 王先生 row leads to order jy-001, as the
        // checks in the next test show.
        XbDingDanActivity list = start(XbDingDanActivity.class, new Intent().putExtra("type", 1));
        clickRow(find(list, "王先生"));
        // Called between the row tap and start, so whatever it waits on is done before the details
        // screen is created.
        waitForDicts();
        return start(XbDingDanDetailsActivity.class, nextStarted(list));
    }

    @Test
    public void orderDetailShowsInfoFlowAndApproval() {
        XbDingDanDetailsActivity a = openOrder();
        assertEquals("jy-001", sent("Home/SyViewTradingManage").get("Id"));
        find(a, "JY20261201");
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("王先生", "翠湖花园", "李娜")));
        // The approval flow is requested separately, with the same order Id as the detail.
        assertEquals("jy-001", sent("Home/SyGetStepLine").get("Id"));
    }

    /** An order whose approval steps come back empty: its 审批 page asks once and stops. */
    @Test
    public void orderWithoutApprovalStepsAsksForThemOnce() {
        signIn();
        XbDingDanActivity list = start(XbDingDanActivity.class, new Intent().putExtra("type", 1));
        clickRow(find(list, "赵女士"));
        waitForDicts();
        start(XbDingDanDetailsActivity.class, nextStarted(list));
        assertEquals("jy-002", sent("Home/SyGetStepLine").get("Id"));
        // Lets any repeat happen first, then counts the step-line requests; a second idle period
        // must add none, so the page asks once and stops.
        idle(1000);
        long asked = server.received().stream().filter(r -> r.action().equals("Home/SyGetStepLine")).count();
        idle(1000);
        assertEquals(asked, server.received().stream().filter(r -> r.action().equals("Home/SyGetStepLine")).count());
    }

    @Test
    public void orderDetailNamesThePaymentTypeOfTheSplit() {
        XbDingDanDetailsActivity a = openOrder();
        find(a, "JY20261201");
        find(a, "定金");
    }

    /** Taps an entry of the 处理 menu of an order, after its section header where it has one. */
    private static void menu(XbDingDanDetailsActivity a, String... words) {
        // Opens the 处理 menu, then taps each word in whichever dialog is latest, so a section
        // header's tap may open a new dialog for the entry that follows.
        a.findViewById(R.id.btn_titlebar_right).performClick();
        idle(100);
        for (String w : words) tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), w);
    }

    @Test
    public void processAnOrderFreezesAndVoidsIt() {
        XbDingDanDetailsActivity a = openOrder();
        find(a, "JY20261201");
        menu(a, "管理", "冻结");
        ((SyMessageDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        Map<String, String> p = sent("Home/SyTradingFrozen");
        assertEquals("jy-001", p.get("Id"));
        // The freeze sends Sta 1 for jy-001; the void that follows goes through
        // Home/SyTradingFlowExam with Type 117.
        assertEquals("1", p.get("Sta"));
        menu(a, "管理", "作废订单");
        ((SyMessageDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertEquals("117", sent("Home/SyTradingFlowExam").get("Type"));
    }

    /** The edit screen of an order, opened from its 处理 menu. */
    private static XbJYEditXinXiActivity editOrder() {
        XbDingDanDetailsActivity d = openOrder();
        find(d, "JY20261201");
        menu(d, "编辑");
        XbJYEditXinXiActivity a = start(XbJYEditXinXiActivity.class, nextStarted(d));
        // The edit screen loads the order again through Home/SyViewTradingManage, so jy-001 is
        // checked for this request too.
        assertEquals("jy-001", sent("Home/SyViewTradingManage").get("Id"));
        return a;
    }

    @Test
    public void editAnOrderSavesTheSubscription() {
        XbJYEditXinXiActivity a = editOrder();
        // The total field is found by its loaded text 1200000 and changed to 1180000; the save
        // must carry it as Tot in the dg JSON, next to the room 1栋2单元301.
        EditText tot = (EditText) find(a, "1200000");
        tot.setText("1180000");
        tap(a, "保存");
        Map<String, String> p = sent("Home/SyAddHouseOrder");
        assertEquals("jy-001", p.get("Jid"));
        assertTrue(p.get("dg"), p.get("dg").contains("\"Tot\":1180000") && p.get("dg").contains("1栋2单元301"));
    }

    /** A subscription amount typed as 1,000 keeps the old amount; the save goes out instead of crashing. */
    @Test
    public void editAnOrderSavesTheSubscriptionWithAnAmountTypedAs1000() {
        XbJYEditXinXiActivity a = editOrder();
        ((EditText) a.findViewById(R.id.dinggou_Pab)).setText("1,000");
        tap(a, "保存");
        String dg = sent("Home/SyAddHouseOrder").get("dg");
        // The JSON holds Pab as 0.0, so the comma-grouped text was not parsed into 1000.
        assertTrue(dg, dg.contains("\"Pab\":0.0"));
    }

    /** A total typed as 1,000 and an empty subscription amount leave the sums as they are; 是否抵扣 still takes 是. */
    @Test
    public void editAnOrderDeductsWithAnEmptyAmount() {
        XbJYEditXinXiActivity a = editOrder();
        ((EditText) a.findViewById(R.id.dinggou_Tot)).setText("1,000");
        ((EditText) a.findViewById(R.id.dinggou_Pab)).setText("");
        a.findViewById(R.id.dg_Ded).performClick();
        // 是否抵扣 opens a popup window, found through the application's shadow, and its 是 entry is
        // tapped there.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "是");
        tap(a, "保存");
        String dg = sent("Home/SyAddHouseOrder").get("dg");
        assertTrue(dg, dg.contains("\"Ded\":true") && dg.contains("\"Tot\":1200000"));
    }

    /** The contract's total is the gross area times the unit price: 98.5 × 10000. */
    @Test
    public void editAContractTotalsAreaTimesUnitPrice() {
        XbJYEditXinXiActivity a = editOrder();
        ((EditText) a.findViewById(R.id.dg_Un)).setText("10000");
        // Setting dg_Un alone updates dg_Tot while the text changes, with no save or focus change,
        // and the result is written as a whole number: 985000 rather than 985000.0.
        assertEquals("985000", ((EditText) a.findViewById(R.id.dg_Tot)).getText().toString());
    }

    /** A room picked for the contract puts its gross area in 建筑面积 and its inside area in 套内面积. */
    @Test
    public void editAContractRoomFillsEachArea() {
        XbJYEditXinXiActivity a = editOrder();
        a.findViewById(R.id.dg_Rn).performClick();
        // The room field leads through XKSelectActivity to the unit 1栋2单元 and then to the sales
        // table XiaoKongActivity, where room 201 is tapped.
        XKSelectActivity units = start(XKSelectActivity.class, nextStarted(a));
        clickRow(find(units, "1栋2单元"));
        XiaoKongActivity table = start(XiaoKongActivity.class, nextStarted(units));
        find(table, "201").performClick();
        idle(100);
        // The picked room's areas reach the edit screen after a short idle, with no result
        // delivered by hand in this test.
        assertEquals("98.5", ((EditText) a.findViewById(R.id.dg_Fa)).getText().toString());
        assertEquals("85.0", ((EditText) a.findViewById(R.id.dg_Ha)).getText().toString());
    }

    /** A contract priced by 总价计算 shows that method and keeps it when its section is saved. */
    @Test
    public void editAContractKeepsTheTotalPriceMethod() {
        signIn();
        XbDingDanActivity list = start(XbDingDanActivity.class, new Intent().putExtra("type", 1));
        clickRow(find(list, "赵女士"));
        waitForDicts();
        XbDingDanDetailsActivity d = start(XbDingDanDetailsActivity.class, nextStarted(list));
        find(d, "JY20261202");
        menu(d, "编辑");
        XbJYEditXinXiActivity a = start(XbJYEditXinXiActivity.class, nextStarted(d));
        // dg_Med is looked up inside the parent of dg_Un, so the 总价计算 text is read from the
        // contract section, not from another view with the same id.
        View section = (View) a.findViewById(R.id.dg_Un).getParent();
        assertEquals("总价计算", ((TextView) section.findViewById(R.id.dg_Med)).getText().toString());
        while (section.findViewById(R.id.tv_bianji) == null) section = (View) section.getParent();
        // The loop above climbs until an ancestor holds tv_bianji, this section's save;
        // Home/SyEditNetSign must then send Med as 2 inside ns.
        section.findViewById(R.id.tv_bianji).performClick();
        String ns = sent("Home/SyEditNetSign").get("ns");
        assertTrue(ns, ns.contains("\"Med\":2"));
    }

    @Test
    public void editScreenNamesThePaymentTypeOfTheSplit() {
        // The edit screen must name the split's payment type 定金, as the details screen does.
        find(editOrder(), "定金");
    }

    @Test
    public void addAParticipantToAnOrder() {
        XbJYEditXinXiActivity a = editOrder();
        addWangFang(a);
        tap(a, "保存");
        String join = sent("Home/SyEditTradingPersons").get("join");
        // The saved join list must hold both the existing participant 李娜 and the added one with
        // Pid u-wf, so adding does not replace the list.
        assertTrue(join, join.contains("李娜") && join.contains("\"Pid\":\"u-wf\""));
    }

    /** Adds 王芳 as a participant through 新增参与人, which rebuilds the edit screen's sections. */
    private void addWangFang(XbJYEditXinXiActivity a) {
        find(a, "+新增参与人").performClick();
        XbJYAddCanYuRenActivity add = start(XbJYAddCanYuRenActivity.class, nextStarted(a));
        add.findViewById(R.id.cyr_Pna).performClick();
        Intent pick = nextStarted(add);
        // The picker's answer is delivered directly with receiveResult: a SyUserInfo under the
        // extra SyUserInfo with RESULT_OK, against the intent cyr_Pna started.
        SyUserInfo who = new SyUserInfo();
        who.setId("u-wf");
        who.setName("王芳");
        who.setDept("销售二部");
        who.setRole("置业顾问");
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SyUserInfo", who));
        add.findViewById(R.id.cyr_save).performClick();
        // 王芳 must appear on the first edit screen after cyr_save, with no result passed back to it
        // by hand.
        find(a, "王芳");
    }

    /** An edit row opens its own order's entry, also after another order's edit screen has opened. */
    @Test
    public void editRowKeepsItsOrderWhenAnotherOrderIsEdited() {
        XbJYEditXinXiActivity a = editOrder();
        XbDingDanActivity list = start(XbDingDanActivity.class, new Intent().putExtra("type", 1));
        clickRow(find(list, "赵女士"));
        XbDingDanDetailsActivity d = start(XbDingDanDetailsActivity.class, nextStarted(list));
        find(d, "JY20261202");
        menu(d, "编辑");
        // A second edit screen for jy-002, recognised by 周明, opens while the first one for jy-001
        // still exists; the row tapped next belongs to the first.
        find(start(XbJYEditXinXiActivity.class, nextStarted(d)), "周明");
        View row = find(a, "参与人1");
        while (row.findViewById(R.id.tvBianJi) == null) row = (View) row.getParent();
        // The loop above climbs from the 参与人1 label to the row holding tvBianJi; the intent it
        // starts must carry 李娜's SyJoinsVm under mf, not a participant of the second order.
        row.findViewById(R.id.tvBianJi).performClick();
        Intent i = nextStarted(a);
        assertEquals(XbJYAddCanYuRenActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("李娜", ((SyJoinsVm) i.getSerializableExtra("mf")).getPna());
    }

    /** The editor, rebuilt after a participant is added, keeps the advance as chosen and takes a loan typed as 1,000. */
    @Test
    public void mortgageStaysAsChosenAndTypedWhenTheScreenIsRebuilt() {
        XbJYEditXinXiActivity a = editOrder();
        assertEquals("否", ((TextView) a.findViewById(R.id.aj_Dct)).getText().toString());
        ((EditText) a.findViewById(R.id.aj_Lamt)).setText("1,000");
        // Adding a participant rebuilds the sections while aj_Lamt holds 1,000; the screen must
        // survive that text, and aj_Dct must still read 否 afterwards.
        addWangFang(a);
        assertEquals("否", ((TextView) a.findViewById(R.id.aj_Dct)).getText().toString());
    }

    @Test
    public void fileAPriceChangeApplication() {
        XbDingDanDetailsActivity d = openOrder();
        find(d, "JY20261201");
        // 定购 opens the section and 定购价格变更 the entry. After the confirmation,
        // XbJiaGeBianGengActivity fetches its form through Home/AddTradingApply with dg-001 and
        // SubCode 30.
        menu(d, "定购", "定购价格变更");
        ((SyMessageDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        XbJiaGeBianGengActivity a = start(XbJiaGeBianGengActivity.class, nextStarted(d));
        Map<String, String> get = sent("Home/AddTradingApply");
        assertEquals("dg-001", get.get("Id"));
        assertEquals("30", get.get("SubCode"));
        find(a, "1栋2单元301");
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("张伟", "销售一部")));
        List<EditText> fields = new ArrayList<>();
        collectEdits(a.findViewById(R.id.llContent), fields);
        // Fills the first five EditTexts of llContent in tree order, so this list depends on the
        // form's field order; only TotalPrice1 and Remark1 are checked afterwards.
        String[] typed = {"1180000", "0", "已付定金", "客户议价", "是"};
        for (int i = 0; i < typed.length; i++) fields.get(i).setText(typed[i]);
        tap(a, "提交");
        Map<String, String> p = sent("Home/SubmitApplyForm");
        assertEquals("dg-001", p.get("RelateId"));
        assertEquals("1180000", p.get("TotalPrice1"));
        assertEquals("客户议价", p.get("Remark1"));
    }

    /** The other kinds of the 处理 menu, each with its code and a field only its own form sends. */
    @Test
    public void fileEveryOtherChangeApplication() {
        XbDingDanDetailsActivity d = openOrder();
        find(d, "JY20261201");
        // Each row holds the section header, the entry, the expected Id and SubCode joined by a
        // space, and a parameter that only that form sends, which must come back non-empty.
        String[][] kinds = {{"认筹", "撤销认筹", "rc-001 61", "Remark"}, {"定购", "定购退款", "dg-001 62", "Paid1"},
                {"定购", "定购换房", "dg-001 34", "RoomNum"}, {"定购", "定购更名", "dg-001 23", "BuyName1"}, {"定购", "定购签约延期", "dg-001 32", "eTime"},
                {"定购", "定购付款方式变更", "dg-001 31", "Diff"}, {"合同", "签约款项支付延期", "ns-001 33", "PayDate1"},
                {"开票", "开票信息修改", "jy-001 64", "Pay2"}, {"按揭", "按揭资料变更", "jy-001 65", "PsnName"}, {"定购", "定购退房", "dg-001 21", "Remark3"}};
        for (String[] k : kinds) {
            // The submit count taken before each kind lets the loop wait for exactly one new
            // Home/SubmitApplyForm request.
            long before = submits();
            menu(d, k[0], k[1]);
            ((SyMessageDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
            Intent i = nextStarted(d);
            // Entries may start different subclasses of XbJYAddShenQingParentActivity, so the
            // class is read from the intent.
            XbJYAddShenQingParentActivity a = (XbJYAddShenQingParentActivity) start(activityClass(i), i);
            // Waits until viewTemplate is set, since the loops below walk it and llContent.
            idleUntil(() -> a.viewTemplate != null);
            Map<String, String> get = sent("Home/AddTradingApply");
            assertEquals(k[2], get.get("Id") + " " + get.get("SubCode"));
            List<EditText> fields = new ArrayList<>();
            collectEdits(a.llContent, fields);
            // Every blank text field gets 1 and every empty chooser gets a date or a room, so no
            // field is left empty when 提交 is tapped.
            for (EditText f : fields) if (f.getText().toString().trim().isEmpty()) f.setText("1");
            for (View v : a.viewTemplate)
                if (v instanceof XbChooseTemplateView && ((XbChooseTemplateView) v).isNull())
                    choose(a, ((XbChooseTemplateView) v).getView().findViewById(R.id.tvContent));
            // Only the form that sends RoomNum also gets an attachment, and its UpFiles must then
            // hold a path under /files/.
            if (k[3].equals("RoomNum")) upload(a);
            tap(a, "提交");
            idleUntil(() -> submits() > before);
            // The message carries the latest toast, so a kind that did not submit reports what the
            // screen last said.
            assertEquals(k[3] + " " + ShadowToast.getTextOfLatestToast(), before + 1, submits());
            Map<String, String> p = sent("Home/SubmitApplyForm");
            assertTrue(k[3] + " " + p, p.get(k[3]) != null && !p.get(k[3]).isEmpty());
            if (k[3].equals("RoomNum")) assertTrue(p.get("UpFiles"), p.get("UpFiles").contains("/files/"));
            // Each form must close after its submit, while the same details screen d is reused for
            // the next kind.
            idleUntil(a::isFinishing);
            assertTrue(k[3] + " " + texts(a), a.isFinishing());
        }
    }

    /** 上传附件: an album photo sent through XbUploadingImagesActivity, its files handed back to the form. */
    private static void upload(XbJYAddShenQingParentActivity a) {
        // Climbs from the 上传附件 label to the row holding tvContent and taps it, which opens
        // XbUploadingImagesActivity.
        View row = find(a, "上传附件");
        while (row.findViewById(R.id.tvContent) == null) row = (View) row.getParent();
        row.findViewById(R.id.tvContent).performClick();
        Intent open = nextStarted(a);
        XbUploadingImagesActivity up = start(XbUploadingImagesActivity.class, open);
        List<GridView> grid = new ArrayList<>();
        collect(up.getWindow().getDecorView(), GridView.class, grid);
        // Taps the last cell of the first GridView in the tree, which opens a popup whose
        // btn_select_from_album entry is tapped next.
        grid.get(0).performItemClick(null, grid.get(0).getAdapter().getCount() - 1, 0);
        shadowOf(up.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_select_from_album).performClick();
        File photo = new File(a.getCacheDir(), "fj.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40×40 JPEG into the cache directory, so the file handed back as the
            // album result exists on disk.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Returns the photo as the album's result with EXTRA_CODE 7, and that code reappears as
        // Mark 7 in the Upload/AppUploadFileRelated request.
        shadowOf(up).receiveResult(nextStarted(up), Activity.RESULT_OK, new Intent()
                .putExtra(ImageAddActivity.RESULT_SELECTED_IMAGES, new ArrayList<>(Arrays.asList(photo))).putExtra(ImageAddActivity.EXTRA_CODE, 7));
        up.findViewById(R.id.tvPublish).performClick();
        assertEquals("7", sent("Upload/AppUploadFileRelated").get("Mark"));
        idleUntil(up::isFinishing);
        // The upload page's own result code and intent are forwarded to the form by hand, and the
        // row's tvContent must then read 1.
        shadowOf(a).receiveResult(open, shadowOf(up).getResultCode(), shadowOf(up).getResultIntent());
        assertEquals("1", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
    }

    /**
     * Resolves the intent's target class by name; a missing class fails the test as an
     * AssertionError instead of a checked exception.
     */
    private static Class<? extends Activity> activityClass(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts every Home/SubmitApplyForm request the test server has received so far, across all
     * kinds.
     */
    private static long submits() {
        return server.received().stream().filter(r -> r.action().equals("Home/SubmitApplyForm")).count();
    }

    /** Picks a date in the picker the field opens, or a room through the sales table. */
    private static void choose(XbJYAddShenQingParentActivity a, View field) {
        // Keeps the latest dialog so a new one after the click can be told apart: a new dialog is
        // handled as a picker, and otherwise the field is taken to have started the room
        // selection.
        Dialog before = ShadowDialog.getLatestDialog();
        field.performClick();
        idle(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        if (picker != before) {
            List<Button> b = new ArrayList<>();
            collect(picker.getWindow().getDecorView(), Button.class, b);
            // Taps the last Button in the picker's tree order and keeps whatever value it shows.
            b.get(b.size() - 1).performClick();
            return;
        }
        // Same room route as the contract test: unit 1栋2单元, then room 201 in the sales table.
        XKSelectActivity units = start(XKSelectActivity.class, nextStarted(a));
        clickRow(find(units, "1栋2单元"));
        XiaoKongActivity table = start(XiaoKongActivity.class, nextStarted(units));
        find(table, "201").performClick();
        idle(100);
    }

    private static void collectEdits(View v, List<EditText> out) {
        collect(v, EditText.class, out);
    }

    /**
     * Depth-first walk that adds a view before its children, so results come in layout tree order;
     * a view that is not a ViewGroup ends its branch.
     */
    private static <T> void collect(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), c, out);
    }

    /** The order filter gets the project picked while it waits behind the picker, and lets go of that listener when closed. */
    @Test
    public void orderFilterTakesThePickedProjectAndReleasesItsListenerWhenClosed() {
        signIn();
        XbDingDanActivity list = start(XbDingDanActivity.class, new Intent().putExtra("type", 1));
        find(list, "王先生");
        list.findViewById(R.id.btn_titlebar_right).performClick();
        // An ActivityController is kept so the filter can be paused, stopped, restarted and
        // destroyed by hand around the broadcast.
        ActivityController<XbJiaoYiSearchActivity> c = Robolectric.buildActivity(XbJiaoYiSearchActivity.class, nextStarted(list)).setup();
        c.get().findViewById(R.id.tvObject).performClick();
        assertEquals(ProjectSearchActivity.class.getName(), nextStarted(c.get()).getComponent().getClassName());
        // The filter is stopped before the project is broadcast, so its listener must take the
        // pick while the screen is in the background.
        c.pause().stop();
        SyUserInfo project = new SyUserInfo();
        project.setId("p-001");
        project.setName("翠湖花园");
        BrokerBroadcast.broaRefreshLunGang(project); // what the picker sends on a tap
        idle(100);
        // The picked name 翠湖花园 must show once the filter comes back.
        c.restart().resume();
        assertEquals("翠湖花园", ((TextView) c.get().findViewById(R.id.tvObject)).getText().toString());
        c.pause().stop().destroy();
        // After destroy, no receiver for ACTION_LUNGANG_REFRESH may remain whose class name starts
        // with the filter's class name, which also covers its nested and anonymous classes.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(BrokerBroadcast.ACTION_LUNGANG_REFRESH))
                .stream().filter(r -> r.getClass().getName().startsWith(XbJiaoYiSearchActivity.class.getName())).count());
    }
}
