/*
 * Tests the second-hand listing screens against the esf seed: editing and saving a buy demand, a
 * listing's photos, a new owner, a holder change, smart match and same-price lists, and a refused
 * edit reopened from the draft box. Most screens are reached as the app reaches them: the intent a
 * screen or a static starter started is taken and opened through open and classOf. login waits for
 * the signed-in broker, loginWithDicts also opens a smart-match list whose reply brings the
 * dictionaries, and editDemand builds on that as the shared start of both edit tests.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.bean.GB_FY_BlsVm;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.AppTestBase;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.draft.DraftBox;
import com.peltarel.xfbroker.gongban.view.DemandContentView;
import com.peltarel.xfbroker.gongban.view.DemandRelatedRowView;
import com.peltarel.xfbroker.sl.activity.DraftBoxActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The second-hand listings module: screens opened through their manifest entries only. */
public class EsfListingTest extends AppTestBase {
    @Override
    protected Path seed() {
        return Paths.get("src/test/resources/seed/esf.json");
    }

    /**
     * Waiting for the last broker makes sure the sign-in reply has been handled before any screen
     * reads the signed-in broker.
     */
    private static void login() {
        signIn();
        idleUntil(() -> BrokerConfig.getInstance().getLastBroker() != null);
    }

    private static String toast() {
        // idle(0) runs queued work first so a toast posted by a pending callback is the latest
        // one; if no toast was shown, getLatestToast gives null and the call throws.
        idle(0);
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Searches the view tree depth first and returns the first ListView met, or null when there is
     * none; a ListView nested inside another is never reached because the outer one is returned.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    private static Activity open(Intent i) {
        return start(classOf(i), i);
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent i) {
        try {
            return (Class<Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The dictionaries come with the first reply after sign-in, here a smart-match list's. */
    private static void loginWithDicts() {
        login();
        // The smart-match screen for demand q1 is opened only for its reply, which brings the
        // dictionaries; the wait then needs the room-limit dictionary to be present.
        start(SmartRecommendActivity.class, new Intent().putExtra("DemandId", "q1"));
        idleUntil(() -> CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ROOM_LIMIT) != null);
    }

    /** Signs in and opens buy demand q7 for editing through modifyKeYuan; waits for its customer. */
    private static Activity editDemand() {
        loginWithDicts();
        // A plain Activity gives modifyKeYuan something to start from; the intent it starts is
        // then opened as the real edit screen.
        Activity host = start(Activity.class, null);
        KeYuanRegistActivity.modifyKeYuan(host, "q7", 12);
        Activity a = open(nextStarted(host));
        // The customer's name shows only once the demand's reply has been bound, so the field
        // checks wait for it.
        idleUntil(() -> texts(a).contains("周强"));
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("阳光花园", "13711112222", "近地铁，南北通透")));
        return a;
    }

    /**
     * Builds one holder with a fixed phone and a user id of u- plus the name, for example u-王刚.
     */
    private static GB_FY_BlsVm holder(String name, String role, int type) {
        GB_FY_BlsVm b = new GB_FY_BlsVm();
        b.setUid("u-" + name);
        b.setUna(name);
        b.setBts(role);
        b.setBtp(type);
        b.setTel("13900000000");
        return b;
    }

    /** A buy demand loaded for editing with its customer, the remark changed and saved. */
    @Test
    public void aBuyDemandIsEditedAndSaved() {
        Activity a = editDemand();
        ((TextView) a.findViewById(R.id.edt_beizhu)).setText("近地铁，要学区");
        a.findViewById(R.id.btn_titlebar_right).performClick();
        // The screen finishes on the tap, before the save request is seen, so the request is
        // awaited afterwards and the success toast is read last.
        assertTrue(a.isFinishing());
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/SaveToBuyHouseDemand")));
        StubServer.Received r = server.received().stream().filter(x -> x.action().equals("Home/SaveToBuyHouseDemand")).findFirst().get();
        assertEquals("q7", r.params().get("Id"));
        assertEquals("近地铁，要学区", r.params().get("Description"));
        idle(50);
        assertEquals("客源发布成功!", toast());
    }

    /** A listing's photos load by type; one deleted is sent on publish. */
    @Test
    public void aDeletedListingPhotoIsSentOnPublish() {
        login();
        Activity a = start(HousePicManageActivity.class, new Intent().putExtra("DemandId", "s1").putExtra("DemandCategory", 0));
        ViewGroup content = a.findViewById(R.id.ll_content_regist);
        // Child 1 of the content holds the first type's photo grid and child 3 the next one; both
        // are expected to hold 2 photos from the seed.
        GridView outside = (GridView) content.getChildAt(1);
        idleUntil(() -> outside.getAdapter().getCount() == 2);
        assertTrue(texts(a).containsAll(Arrays.asList("外景", "客厅", "卧室")));
        assertEquals(2, ((GridView) content.getChildAt(3)).getAdapter().getCount());
        assertEquals("s1", server.received().stream().filter(r -> r.action().equals("Home/GetForSaleDemand")).findFirst().get().params().get("Id"));

        // idle(50) lets the grid lay out its cells so that getChildAt(0) returns the first photo
        // before its delete button is tapped.
        idle(50);
        outside.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        a.findViewById(R.id.btn_titlebar_right).performClick();
        assertTrue(a.isFinishing());
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/DeleteDemandIamge")));
        // The deleted photo goes out as Pid p1 in a DeleteDemandIamge request once publishing
        // runs.
        assertEquals("p1", server.received().stream().filter(r -> r.action().equals("Home/DeleteDemandIamge")).findFirst().get().params().get("Pid"));
        idle(50);
        assertEquals("房源发布成功!", toast());
    }

    /** A rent listing's photo page asks for the rent listing, then shows its photos. */
    @Test
    public void aRentListingsPhotosComeFromTheRentListing() {
        login();
        // With DemandCategory 6 the page asks GetForRentDemand for r1 and sends no
        // GetForSaleDemand, as the checks below assert.
        Activity a = start(HousePicManageActivity.class, new Intent().putExtra("DemandId", "r1").putExtra("DemandCategory", 6));
        GridView outside = (GridView) ((ViewGroup) a.findViewById(R.id.ll_content_regist)).getChildAt(1);
        idleUntil(() -> outside.getAdapter().getCount() == 2);
        assertTrue(server.received().stream().noneMatch(r -> r.action().equals("Home/GetForSaleDemand")));
        assertEquals("r1", server.received().stream().filter(r -> r.action().equals("Home/GetForRentDemand")).findFirst().get().params().get("Id"));
    }

    /** A new owner needs a name and a phone; then it is saved as one customer. */
    @Test
    public void aNewOwnerNeedsANameThenIsSaved() {
        loginWithDicts();
        Activity a = start(GB_FY_Add_YeZhuActivity.class, null);
        assertTrue(texts(a).contains("新增业主"));
        // The two empty saves check the order of validation: the name first, then at least one
        // phone number.
        tap(a, "保存");
        assertEquals("请输入业主姓名", toast());
        ((TextView) a.findViewById(R.id.edt_name)).setText("周强");
        tap(a, "保存");
        assertEquals("请至少输入一个电话号码", toast());
        ((TextView) a.findViewById(R.id.edt_tel1)).setText("13711112222");
        ((TextView) a.findViewById(R.id.edt_address)).setText("阳光花园3号楼");
        tap(a, "保存");
        idleUntil(a::isFinishing);
        assertEquals("操作成功", toast());
        String cuer = server.received().stream().filter(r -> r.action().equals("Home/SaveCustomerInfo"))
                .findFirst().get().params().get("Cuer");
        // The customer goes out as one JSON text under Cuer, so the name is matched as a quoted
        // field and the phone and address as plain substrings.
        assertTrue(cuer, cuer.contains("\"Name\":\"周强\"") && cuer.contains("13711112222") && cuer.contains("阳光花园3号楼"));
    }

    /** The holders of a listing, and an application to change one, which needs a person picked. */
    @Test
    public void aHolderChangeAsksForThePersonFirst() {
        login();
        SyDemandDetail d = new SyDemandDetail();
        d.setId("s1");
        d.setBls(Arrays.asList(holder("王刚", "业主", 1), holder("赵敏", "钥匙人", 2)));
        Activity guiShu = start(GB_GuiShuList_Activity.class, new Intent().putExtra("Vm", d));
        List<String> shown = texts(guiShu);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("归属", "王刚", "业主", "赵敏", "钥匙人")));

        // Row 1 is the second holder, the key holder 赵敏; its edit button starts the holder-change
        // application titled 房源归属申请.
        list(guiShu.getWindow().getDecorView()).getChildAt(1).findViewById(R.id.tv_edit).performClick();
        Intent i = nextStarted(guiShu);
        assertEquals("房源归属申请", i.getStringExtra("Title"));
        Activity apply = open(i);
        assertTrue(texts(apply).contains("原钥匙人：  【钥匙人】赵敏"));
        tap(apply, "提交申请");
        assertEquals("请选择人员", toast());

        tap(apply, "选择人员");
        // The person is picked on a screen started for a result; receiveResult hands back a
        // SyUserInfo under the SyUserInfo key as that screen would, and its name then shows in
        // tvRen.
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(SaoMaKanFangSearchActivity.class.getName(), pick.getComponent().getClassName());
        SyUserInfo user = new SyUserInfo();
        user.setId("u9");
        user.setName("孙丽");
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SyUserInfo", user));
        assertEquals("孙丽", ((TextView) apply.findViewById(R.id.tvRen)).getText().toString());
    }

    /** Smart match for a buy demand, then the same-price look-up of a listing. */
    @Test
    public void smartMatchAndSamePriceListTheServersListings() {
        login();
        Activity host = start(Activity.class, null);
        // The smart-match screen is started through its static starter from a plain host, so the
        // test opens the intent the app itself builds.
        SmartRecommendActivity.showSmartRecommend(host, "q1", 12);
        Activity smart = open(nextStarted(host));
        idleUntil(() -> texts(smart).contains("翠湖小区"));
        assertTrue(texts(smart).containsAll(Arrays.asList("智能推荐", "阳光花园", "翠湖小区")));
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/BuyToSaleDemand") && "q1".equals(r.params().get("Id"))));

        SyDemandDetail d = new SyDemandDetail();
        d.setHid("h1");
        d.setPn("阳光花园");
        d.setTp("120.5万");
        d.setHc(5);
        d.setHspc(2);
        d.setId("s1");
        d.setTt("阳光花园 3室2厅");
        d.setAr("120㎡");
        d.setCon1(Arrays.asList("朝向：南北", "楼层：6/18"));
        // The listing card and the related row are built directly on the smart screen and bound to
        // a detail made here, so the activities their buttons start come from that screen.
        DemandContentView card = new DemandContentView(smart, false);
        card.bindSaleDemand(d);
        TextView follow = card.getView().findViewById(R.id.btn_guanzhu);
        follow.performClick();
        idleUntil(() -> "已关注".contentEquals(follow.getText()));
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/ToFavorite") && "s1".equals(r.params().get("Id"))));
        tap(card.getView(), "更多");
        Activity info = open(nextStarted(smart));
        assertTrue(texts(info).toString(), texts(info).containsAll(Arrays.asList("基本信息", "朝向：南北", "楼层：6/18")));

        DemandRelatedRowView row = new DemandRelatedRowView(smart);
        row.bindDemand(d, 0);
        row.getView().findViewById(R.id.tv_same_price).performClick();
        Activity same = open(nextStarted(smart));
        idleUntil(() -> texts(same).contains("翠湖小区"));
        assertTrue(texts(same).containsAll(Arrays.asList("阳光花园 (同价位)", "阳光花园", "翠湖小区")));
        // The same-price request must carry the listing's Hid h1 as Qid and the band 108 to 132 as
        // Ta and Tb, around the card's 120.5万 price.
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/ForSaleHouse")
                && "h1".equals(r.params().get("Qid")) && "108".equals(r.params().get("Ta")) && "132".equals(r.params().get("Tb"))));
    }

    /** A demand edit the server refused is kept as a draft, reopened from the draft box and sent again. */
    @Test
    public void aRefusedDemandEditIsReopenedFromTheDraftBox() {
        Activity edit = editDemand();
        ((TextView) edit.findViewById(R.id.edt_beizhu)).setText("含违禁词");
        edit.findViewById(R.id.btn_titlebar_right).performClick();
        // The server's refusal of this remark shows as the draft box for zhangwei reaching exactly
        // one entry.
        idleUntil(() -> DraftBox.getInstance().getDraftForAccount("zhangwei").size() == 1);
        assertEquals("客源发布失败,存入草稿箱!", toast());

        Activity box = start(DraftBoxActivity.class, null);
        idle(100);
        assertTrue(texts(box).toString(), texts(box).containsAll(Arrays.asList("草稿箱", "修改客源", "阳光花园")));
        ListView lv = list(box.getWindow().getDecorView());
        // Tapping the first draft starts the edit screen again with the saved remark; a successful
        // resend empties the box, which the last wait checks.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Activity again = open(nextStarted(box));
        assertTrue(texts(again).toString(), texts(again).containsAll(Arrays.asList("修改客源", "周强", "含违禁词")));
        ((TextView) again.findViewById(R.id.edt_beizhu)).setText("近地铁，要学区");
        again.findViewById(R.id.btn_titlebar_right).performClick();
        idleUntil(() -> DraftBox.getInstance().getDraftForAccount("zhangwei").isEmpty());
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/SaveToBuyHouseDemand")
                && "近地铁，要学区".equals(r.params().get("Description")) && "q7".equals(r.params().get("Id"))));
    }
}
