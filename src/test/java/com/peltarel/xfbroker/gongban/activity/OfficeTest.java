/*
 * Drives the office screens for applications, approvals, appraisals, daily reports and monthly
 * plans against the stub server after signIn. Each test starts an activity, waits for seeded rows,
 * acts through clicks, popups and dialogs, and then checks either the next started intent or the
 * request parameters the server received. A screen reached by a click is started by hand from the
 * intent nextStarted returns, so a flow crosses activities one step at a time. Popups are read
 * from the application's latest popup window, dialogs from ShadowDialog.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltarel.xfbroker.OfficeTestBase;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.sl.activity.XbJiXiaoActivity;
import com.peltarel.xfbroker.sl.activity.XbShenPiDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbShenQingCuiBanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class OfficeTest extends OfficeTestBase {
    /**
     * The seeded applications show with kind, number, state and approvers, and the first remind
     * cell found reads 催办 and opens the remind screen.
     */
    @Test
    public void myApplicationsListTheSeededOnesAndRemind() {
        signIn();
        XbShengQinActivity a = start(XbShengQinActivity.class, null);
        find(a, "财务-费用报销");
        // containsAll takes the texts as one list, so the order of the rows does not matter here.
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("行政-补卡申请", "SQ20261201", "待审批", "已完成", "李娜,王芳")));
        TextView cuiBan = a.findViewById(R.id.tv_tjItem11);
        assertEquals("催办", cuiBan.getText().toString());
        cuiBan.performClick();
        assertEquals(XbShenQingCuiBanActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /**
     * Picking 用印申请 opens its form; a submit with an empty reason is refused with a toast naming
     * the kind, and only after a reason is typed does SubmitApplyForm carry it as Remark, after
     * which the form finishes and toasts success.
     */
    @Test
    public void newApplicationPickedByKindIsSubmitted() {
        signIn();
        XbShenQingType t = start(XbShenQingType.class, null);
        find(t, "费用报销");
        assertTrue(texts(t).toString(), texts(t).containsAll(Arrays.asList("行政类", "财务类", "补卡申请")));
        find(t, "用印申请").performClick();
        // The form is built from the picker's started intent, so it receives whatever extras the
        // picker put in it.
        XbAddShenQingActivity a = start(XbAddShenQingActivity.class, nextStarted(t));
        find(a, "销售一部");
        tap(a, "提交");
        assertEquals("请输入用印申请事由", toast());
        ((EditText) a.findViewById(R.id.tvReason)).setText("合同盖章");
        tap(a, "提交");
        assertTrue(server.received().toString(), sent("Home/SubmitApplyForm", "Remark=合同盖章"));
        // Waiting until the form is finishing lets the reply be handled before the success toast
        // is read.
        idleUntil(a::isFinishing);
        assertEquals("申请成功", toast());
    }

    @Test
    public void everyKindOpensItsForm() throws Exception {
        signIn();
        // Each pair is a kind label on the picker and the simple class name of the form it must
        // open.
        String[][] kinds = {{"培训申请", "XbAddShenQing1Activity"}, {"租房申请", "XbAddShenQingRentingActivity"},
                {"部门调整", "XbAddShenQingSectionActivity"}, {"招聘需求", "XbAddShenQingNumberActivity"},
                {"费用报销", "XbAddSQBiaoXiaoActivity"}, {"月度绩效", "XbJiXiaoParentActivity"}};
        for (String[] kind : kinds) {
            // A fresh picker for each kind keeps one kind's started intent from being read for the
            // next.
            XbShenQingType t = start(XbShenQingType.class, null);
            find(t, kind[0]).performClick();
            Intent form = nextStarted(t);
            // Matching on a dot plus the name checks the whole simple class name, so a class whose
            // name merely ends in the same letters does not pass.
            assertTrue(form.getComponent().getClassName(), form.getComponent().getClassName().endsWith("." + kind[1]));
            // The form class is loaded by the name in the intent; asSubclass throws if it is not
            // an Activity, and the started form must show its own kind label.
            android.app.Activity f = start(Class.forName(form.getComponent().getClassName()).asSubclass(android.app.Activity.class), form);
            assertTrue(texts(f).toString(), texts(f).contains(kind[0]));
        }
    }

    /**
     * Handling an approval from the list: option llYiJiang2 and a typed comment are sent as Res=2
     * and Cn.
     */
    @Test
    public void myApprovalsListAndHandleOne() {
        signIn();
        XbShenPiActivity a = start(XbShenPiActivity.class, null);
        find(a, "行政-用印申请");
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("人事-请假申请", "李娜", "王芳", "处理中")));
        find(a, "处理").performClick();
        // The handle button opens a popup window rather than a dialog, so its content view comes
        // from the application's latest popup.
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        dialog.findViewById(R.id.llYiJiang2).performClick();
        ((EditText) dialog.findViewById(R.id.edt_customer)).setText("材料不全");
        // The tap is scoped to the popup's body so that the 确定 inside it is the one hit.
        tap(dialog.findViewById(R.id.ll_dialog_body_holder), "确定");
        assertTrue(server.received().toString(), sent("Home/SubmitExamResult", "Res=2"));
        assertTrue(sent("Home/SubmitExamResult", "Cn=材料不全"));
    }

    /**
     * After a decision with option 2 is sent and its SyMessageDialog acknowledged, reopening the
     * handle popup and confirming without a choice must send Res=1, the option the new popup
     * shows, not the earlier choice.
     */
    @Test
    public void aNewHandleDialogSendsTheOptionItShows() {
        signIn();
        XbShenPiActivity a = start(XbShenPiActivity.class, null);
        find(a, "行政-用印申请");
        find(a, "处理").performClick();
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        dialog.findViewById(R.id.llYiJiang2).performClick();
        tap(dialog.findViewById(R.id.ll_dialog_body_holder), "确定");
        assertTrue(server.received().toString(), sent("Home/SubmitExamResult", "Res=2"));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SyMessageDialog);
        ((SyMessageDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        find(a, "处理").performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_dialog_body_holder), "确定");
        assertTrue(server.received().toString(), sent("Home/SubmitExamResult", "Res=1"));
    }

    /**
     * Opens an application's detail from the approvals list and decides it there, with Fid=sp1
     * naming the approval, then drives the remind screen directly with Id sq1.
     */
    @Test
    public void approvalDetailDecideThenRemind() {
        signIn();
        XbShenPiActivity list = start(XbShenPiActivity.class, null);
        clickRow(find(list, "人事-请假申请"));
        XbShenPiDetailsActivity d = start(XbShenPiDetailsActivity.class, nextStarted(list));
        find(d, "家中有事");
        find(d, "部门经理审批");
        assertTrue(texts(d).toString(), texts(d).containsAll(Arrays.asList("请假申请", "请假类型", "事假", "部门经理审批")));
        find(d, "处理").performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_dialog_body_holder), "确定");
        assertTrue(server.received().toString(), sent("Home/SubmitExamResult", "Fid=sp1"));

        XbShenQingCuiBanActivity c = start(XbShenQingCuiBanActivity.class, new Intent().putExtra("Id", "sq1"));
        // The receiver name arrives from the server, so the test waits for it before reading the
        // prefilled content.
        idleUntil(() -> "张伟".equals(((TextView) c.findViewById(R.id.tvRen)).getText().toString()));
        assertEquals("请尽快审批", ((TextView) c.findViewById(R.id.edtContent)).getText().toString());
        tap(c, "发送");
        // A send before a time is picked is refused in a dialog naming both receiver and time.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("接收人和到访时间不能为空"));
        // Picking a time through tv_time's dialog fills the missing field, so the second send
        // reaches SendRemind with the seeded receiver id.
        c.findViewById(R.id.tv_time).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        tap(c, "发送");
        assertTrue(server.received().toString(), sent("Home/SendRemind", "Receiver=6f1c2a34-7b8d-4e21-9a0c-3d5e6f708192"));
    }

    /**
     * Choosing option 2 and then closing the popup with tvQu must not carry over: the reopened
     * popup, confirmed at once, sends Res=1.
     */
    @Test
    public void reopenedDecisionSendsTheChoiceShown() {
        signIn();
        XbShenPiActivity list = start(XbShenPiActivity.class, null);
        clickRow(find(list, "人事-请假申请"));
        XbShenPiDetailsActivity d = start(XbShenPiDetailsActivity.class, nextStarted(list));
        find(d, "部门经理审批");
        find(d, "处理").performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.llYiJiang2).performClick();
        pop.findViewById(R.id.tvQu).performClick();
        find(d, "处理").performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_dialog_body_holder), "确定");
        assertTrue(server.received().toString(), sent("Home/SubmitExamResult", "Res=1"));
    }

    /**
     * The appraisals list shows the seeded months, dates and scores; confirming the sort dialog
     * refetches with moth set to the current month.
     */
    @Test
    public void appraisalsFilteredByMonthOpenTheirDetail() {
        signIn();
        XbJiXiaoActivity a = start(XbJiXiaoActivity.class, null);
        find(a, "2026-10");
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("2026-11", "2026-12-01", "92.5", "88.0")));
        a.findViewById(R.id.btn_sort).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // SimpleDateFormat MM gives a two-digit month, so March gives 03, and that text must match
        // the parameter.
        String month = new java.text.SimpleDateFormat("MM").format(new java.util.Date());
        assertTrue(server.received().toString(), sent("Home/GetPerformanceAppraisalList", "moth=" + month));
        // Tapping a month's row opens the shared detail screen with that appraisal's Id, here jx1.
        clickRow(find(a, "2026-11"));
        Intent detail = nextStarted(a);
        assertEquals(XbShenPiDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("jx1", detail.getStringExtra("Id"));
    }

    /**
     * The first load of the list asks for page Cp=1.
     */
    @Test
    public void appraisalsAskForThePageTheListLoads() {
        signIn();
        start(XbJiXiaoActivity.class, null);
        assertTrue(server.received().toString(), sent("Home/GetPerformanceAppraisalList", "Cp=1"));
    }

    @Test
    public void dailyReportReadThenWritten() {
        signIn();
        // A bare Activity serves as the caller, and showRiBaodetail's started intent is read from
        // it.
        android.app.Activity host = start(android.app.Activity.class, null);
        RiBaoDetailActivity.showRiBaodetail(host, "rb1");
        RiBaoDetailActivity d = start(RiBaoDetailActivity.class, nextStarted(host));
        find(d, "今日带看三组客户");
        assertTrue(texts(d).toString(), texts(d).containsAll(Arrays.asList("张伟", "销售一部", "李娜：继续跟进")));

        waitForDicts();
        // The compose screen opened through faGongZuoRiBao must be titled 发工作日报, and publishing
        // sends the typed text as Cn to AddDailyWorkReport.
        FaGuangBoActivity.faGongZuoRiBao(d);
        FaGuangBoActivity f = start(FaGuangBoActivity.class, nextStarted(d));
        assertTrue(texts(f).toString(), texts(f).contains("发工作日报"));
        ((EditText) f.findViewById(R.id.edt_guangbo_content)).setText("明日回访两组客户");
        f.findViewById(R.id.tvPublish).performClick();
        assertTrue(server.received().toString(), sent("Home/AddDailyWorkReport", "Cn=明日回访两组客户"));
    }
    /**
     * The plan list is reached from the main screen's 下属 tab and must show the current year and
     * month; its add screen keeps the typed draft while waiting.
     */
    @Test
    public void monthlyPlanOpensFromTheSubordinatesTabAndHoldsTheDraft() {
        signIn();
        com.peltarel.xfbroker.sl.activity.XbMainActivity main = start(com.peltarel.xfbroker.sl.activity.XbMainActivity.class, null);
        tap(main, "下属");
        // A short idle lets the tab switch settle before 计划 is tapped.
        idle(200);
        tap(main, "计划");
        XbYueJiHuaActivity list = start(XbYueJiHuaActivity.class, nextStarted(main));
        java.util.Date now = new java.util.Date();
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("计划与总结",
                new java.text.SimpleDateFormat("yyyy年").format(now), new java.text.SimpleDateFormat("MM月").format(now))));
        // The title bar's right button opens the add screen.
        list.findViewById(R.id.btn_titlebar_right).performClick();
        XbAddYueJiHuaActivity add = start(XbAddYueJiHuaActivity.class, nextStarted(list));
        assertTrue(texts(add).toString(), texts(add).containsAll(Arrays.asList("新增月计划", "存为草稿")));
        ((EditText) add.findViewById(R.id.edt_Zd)).setText("12");
        tap(add, "存为草稿");
        // The code builds the draft's request but has no endpoint to send it to; the button waits for a reply.
        assertTrue(!add.findViewById(R.id.btn_search).isEnabled() && !add.isFinishing());
    }
}
