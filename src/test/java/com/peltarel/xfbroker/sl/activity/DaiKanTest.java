/*
 * Exercises the viewing list screen in its two modes. The caller's own viewings are requested with
 * Ismy true. The managed list, reached through btn_my_guangbo, is requested with Ismy false and
 * offers a 处理 action. Tests cover filtering by phone, editing a viewing time, a review that
 * requires an opinion, which option a reopened review dialog sends, and filtering by a building
 * delivered as a broadcast. Each test starts from open.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.xfbroker.JiaoYiTestBase;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.SyMessageDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class DaiKanTest extends JiaoYiTestBase {
    /**
     * Signs in, starts the screen without an intent, and waits for a seeded row, so each test
     * begins from a loaded own-viewings list.
     */
    private XbDaiKanActivity open() {
        signIn();
        XbDaiKanActivity a = start(XbDaiKanActivity.class, null);
        idleUntil(() -> texts(a).contains("赵女士"));
        return a;
    }

    @Test
    public void myViewingsThenManagementListTheSeededViewings() {
        XbDaiKanActivity a = open();
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("王先生", "赵女士", "翠湖花园", "滨江一号")));
        a.findViewById(R.id.btn_titlebar_right).performClick();
        // The title button opens a popup, and its 更多筛选 entry starts the search screen.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "更多筛选");
        SearchDaiKanActivity search = start(SearchDaiKanActivity.class, nextStarted(a));
        ((EditText) search.findViewById(R.id.edt_tel)).setText("13933334444");
        search.findViewById(R.id.btn_search).performClick();
        // The filtered reload arrives asynchronously. The wait matches any request that carries
        // the typed phone as Cnt2.
        idleUntil(() -> server.received().stream().anyMatch(r -> "13933334444".equals(r.params().get("Cnt2"))));
        assertEquals("true", sent("Home/GetTakeLookApprovalList").get("Ismy"));
        assertEquals("13933334444", sent("Home/GetTakeLookApprovalList").get("Cnt2"));

        a.findViewById(R.id.btn_my_guangbo).performClick();
        // Looking up 处理 ties the Ismy check below to the managed list having loaded.
        find(a, "处理");
        assertTrue(server.received().stream().anyMatch(r -> "false".equals(r.params().get("Ismy"))));
        assertTrue(texts(a).containsAll(Arrays.asList("王先生", "赵女士", "推荐人:")));
    }

    @Test
    public void changeTimeThenApproveAViewing() {
        XbDaiKanActivity a = open();
        find(a, "编辑带看时间").performClick();
        // Confirms the time dialog without changing it. The update must carry the seeded viewing's
        // DId.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("dk-001", sent("Home/UpdateTakeLookTime").get("DId"));

        a.findViewById(R.id.btn_my_guangbo).performClick();
        find(a, "处理").performClick();
        SyMessageDialog dlg = (SyMessageDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty opinion is refused with a toast, and the same dialog is then
        // confirmed again with text.
        dlg.getPositiveButton().performClick();
        assertEquals("请输入处理意见", toast());
        ((EditText) dlg.findViewById(R.id.dkcl_ed)).setText("客户已到场");
        dlg.getPositiveButton().performClick();
        assertEquals("f-001", sent("Home/SubmitExamResult").get("Fid"));
    }

    @Test
    public void aReopenedReviewSendsTheFirstOptionItShows() {
        XbDaiKanActivity a = open();
        a.findViewById(R.id.btn_my_guangbo).performClick();
        find(a, "处理").performClick();
        SyMessageDialog dlg = (SyMessageDialog) ShadowDialog.getLatestDialog();
        tap(dlg.getWindow().getDecorView(), "拒绝");
        // The 拒绝 choice is cancelled. The reopened dialog is confirmed without choosing anything
        // and must send Res 1, not the earlier choice.
        tap(dlg.getWindow().getDecorView(), "取消");
        find(a, "处理").performClick();
        dlg = (SyMessageDialog) ShadowDialog.getLatestDialog();
        ((EditText) dlg.findViewById(R.id.dkcl_ed)).setText("客户已到场");
        dlg.getPositiveButton().performClick();
        assertEquals("1", sent("Home/SubmitExamResult").get("Res"));
    }

    @Test
    public void aReviewSendsTheChosenOptionAndTheOpinionApart() {
        XbDaiKanActivity a = open();
        a.findViewById(R.id.btn_my_guangbo).performClick();
        find(a, "处理").performClick();
        SyMessageDialog dlg = (SyMessageDialog) ShadowDialog.getLatestDialog();
        tap(dlg.getWindow().getDecorView(), "拒绝");
        ((EditText) dlg.findViewById(R.id.dkcl_ed)).setText("客户未到场");
        dlg.getPositiveButton().performClick();
        // Choosing 拒绝 sends Res 2, and the opinion travels separately as Cn.
        assertEquals("2", sent("Home/SubmitExamResult").get("Res"));
        assertEquals("客户未到场", sent("Home/SubmitExamResult").get("Cn"));
    }

    @Test
    public void aChosenBuildingIsSentWithMyViewings() {
        XbDaiKanActivity a = open();
        pickBuilding(a, "翠湖花园", "true");
    }

    @Test
    public void aChosenBuildingIsSentWithTheManagedViewings() {
        XbDaiKanActivity a = open();
        a.findViewById(R.id.btn_my_guangbo).performClick();
        // Switches to the managed list and waits for it, so the building filter is checked in that
        // mode with Ismy false.
        find(a, "处理");
        pickBuilding(a, "滨江一号", "false");
    }

    /** Chooses a building through the building-selection broadcast, and checks the list asked with it. */
    private static void pickBuilding(XbDaiKanActivity a, String name, String ismy) {
        SyAutomaticHouseRepository h = new SyAutomaticHouseRepository();
        h.setPn(name);
        // The broadcast carries a repository object with only its name set. The list must request
        // again with that name as Q and its own mode's Ismy value.
        a.sendBroadcast(new Intent(BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN).putExtra("Selected", h));
        idleUntil(() -> server.received().stream().anyMatch(r -> ismy.equals(r.params().get("Ismy")) && name.equals(r.params().get("Q"))));
        assertTrue(server.received().toString(), server.received().stream()
                .anyMatch(r -> ismy.equals(r.params().get("Ismy")) && name.equals(r.params().get("Q"))));
    }
}
