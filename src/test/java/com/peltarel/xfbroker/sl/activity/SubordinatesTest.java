/*
 * Exercises the screens reached from the 下属 tab of the main screen against a stub server seeded
 * from manage.json. These cover subordinate recommendations and handling, project and company
 * statistics, commissions, and organisation management with join review and staff creation. Most
 * tests go through tile, which signs in, switches tab, taps one or more tiles and builds the
 * activity the last tap started. The static helpers wait for and search the view tree: shows waits
 * until every given text appears before asserting, so asynchronous loads don't race the checks.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltarel.xfbroker.AppTestBase;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

@Config(qualifiers = "w400dp-h1600dp")
public class SubordinatesTest extends AppTestBase {
    @Override
    protected Path seed() {
        // Points the stub server at the management data these screens read instead of the base
        // class's seed.
        return Paths.get("src/test/resources/seed/manage.json");
    }

    /** Signs in; an earlier test's broker stays in a static, so waits for this test's own login reply. */
    static void login() {
        signIn();
        idleUntil(() -> BrokerConfig.getInstance().getLastBroker() != null);
    }

    /** Signs in, opens the 下属 tab, taps the tiles in turn and builds the screen the last one starts. */
    private static <T extends Activity> T tile(Class<T> cls, String... words) {
        login();
        XbMainActivity main = start(XbMainActivity.class, null);
        tap(main, "下属");
        // A short idle lets the tab switch settle before its tiles are tapped.
        idle(100);
        Intent i = null;
        // Every tap is made on the main screen and each started intent is taken in turn, so only
        // the last one is built; earlier tiles open screens that are never created.
        for (String w : words) {
            tap(main, w);
            i = nextStarted(main);
        }
        // With no words, i stays null and this line throws, so at least one tile must be given.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // setup drives the activity through its lifecycle up to resumed, so its loading has begun
        // when it is returned.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static void shows(Activity a, String... s) {
        // If the texts never appear, the assertion after the wait reports the screen's full text
        // list.
        idleUntil(() -> has(a, s));
        assertTrue(texts(a).toString(), has(a, s));
    }

    static boolean has(Activity a, String... s) {
        // Joining with newlines lets an expected string match inside a single view's text but
        // never span two views, e.g. "A B" matches a view reading "A B C" but not two views
        // reading "A" and "B".
        String all = String.join("\n", texts(a));
        return Arrays.stream(s).allMatch(all::contains);
    }

    @Test
    public void subordinatesRecommendations() {
        XSTuiJianListActivity a = tile(XSTuiJianListActivity.class, "推荐");
        shows(a, "刘先生 推荐至 翠湖湾", "赵女士 推荐至 锦江名苑");
    }

    @Test
    public void subordinateRecommendationHandling() {
        login();
        XbMainActivity main = start(XbMainActivity.class, null);
        tap(main, "下属");
        tap(main, "推荐");
        XSTuiJianListActivity a = Robolectric.buildActivity(XSTuiJianListActivity.class, nextStarted(main)).setup().get();
        // The row is found by its label and then walked up to the child the ListView holds, so the
        // 处理 tapped is this row's button and not another row's.
        View row = find(a, "推荐客户：刘先生 推荐至 翠湖湾");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        tap(row, "处理");
        TuiJianHandleActivity h = Robolectric.buildActivity(TuiJianHandleActivity.class, nextStarted(a)).setup().get();
        shows(h, "推荐处理", "刘先生", "翠湖湾", "有效推荐");
    }

    @Test
    public void subordinatesHandlingQueue() {
        XSBanLiListActivity a = tile(XSBanLiListActivity.class, "办理");
        shows(a, "孙先生 推荐至 翠湖湾", "周女士 推荐至 锦江名苑");
    }

    @Test
    public void projectStatistics() {
        XbSubTongJiActivity a = tile(XbSubTongJiActivity.class, "统计");
        // tvProject opens the project picker; picking a project returns to the statistics screen,
        // which then shows that project's figures.
        a.findViewById(R.id.tvProject).performClick();
        ProjectSearchActivity s = Robolectric.buildActivity(ProjectSearchActivity.class, nextStarted(a)).setup().get();
        shows(s, "翠湖湾", "锦江名苑");
        ListView l = list(s);
        // Position 1 is the row whose choice leads to the 翠湖湾 figures checked next.
        l.performItemClick(null, 1, 0);
        shows(a, "翠湖湾", "李娜 6", "王强 4", "175万");
        assertEquals(7, Integer.parseInt(((TextView) a.findViewById(R.id.tv_follow_totalcount)).getText().toString()));
    }

    @Test
    public void departmentStatistics() {
        // 签约 first: the order screen keeps its own type in a static, which this screen must not read
        GB_TongJiActivity a = tile(GB_TongJiActivity.class, "签约", "公司统计");
        shows(a, "1800000", "1750000", "有效推荐", "无效成交");
        tap(a, "销售一部");
        ModSelectActivity m = Robolectric.buildActivity(ModSelectActivity.class, nextStarted(a)).setup().get();
        shows(m, "示例公司");
        // tv_gaibumen applies the department picked here; the stub then sees a request with depId
        // d0, and the statistics screen shows the new department.
        m.findViewById(R.id.tv_gaibumen).performClick();
        idleUntil(() -> server.received().stream().anyMatch(r -> "d0".equals(r.params().get("depId"))));
        shows(a, "示例公司");
    }

    @Test
    public void statisticsIndicators() {
        GB_TongJiActivity a = tile(GB_TongJiActivity.class, "公司统计");
        shows(a, "有效推荐");
        tap(a, "统计指标");
        GB_TongJi_TypeListActivity t = Robolectric.buildActivity(GB_TongJi_TypeListActivity.class, nextStarted(a)).setup().get();
        GridView g = t.findViewById(R.id.gv_btn);
        // These four clicks leave no indicator chosen, as the refusal toast that follows shows.
        for (int i : new int[] {0, 1, 2, 16}) g.performItemClick(null, i, i);
        tap(t, "确定");
        assertEquals("至少选中一个统计指标", toast());
        // Choosing item 4 alone is enough for 确定 to close the picker.
        g.performItemClick(null, 4, 4);
        tap(t, "确定");
        assertTrue(t.isFinishing());
        // The statistics screen then reloads with the new choice, seen as a request whose s
        // parameter is 9.
        idleUntil(() -> server.received().stream().anyMatch(r -> "9".equals(r.params().get("s"))));
        assertTrue(server.received().stream().anyMatch(r -> "9".equals(r.params().get("s"))));
    }

    /**
     * Returns an empty string when no toast has been shown, so polling with equals never meets
     * null; it expects the toast's view to be a TextView.
     */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ((TextView) t.getView()).getText().toString();
    }

    @Test
    public void commissionList() {
        YongJinListActivty a = tile(YongJinListActivty.class, "公司佣金");
        shows(a, "翠湖湾", "12000", "锦江名苑", "8600");
    }

    @Test
    public void organisationOverview() {
        ZuZhiGLActivity a = tile(ZuZhiGLActivity.class, "组织管理");
        // The two counts differ only by the space before the closing bracket and are matched
        // exactly as the screen prints them.
        shows(a, "（2）", "（2 ）");
    }

    @Test
    public void reviewJoinApplications() {
        ZuZhiGLActivity g = tile(ZuZhiGLActivity.class, "组织管理");
        g.findViewById(R.id.tv_dshry).performClick();
        DaiShenHeActivity a = Robolectric.buildActivity(DaiShenHeActivity.class, nextStarted(g)).setup().get();
        shows(a, "周明", "吴芳");
        tap(a, "允许");
        // 允许 asks for confirmation in a dialog, and 确定 is tapped inside the latest dialog's
        // window.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idleUntil(() -> "修改成功".equals(toast()));
        // Accepting sends the accepted application's id as ids.
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/AcceptAgencyRequestJoin") && "a01".equals(r.params().get("ids"))));
        // Position 1, the second row, opens the other applicant's detail.
        list(a).performItemClick(null, 1, 1);
        JG_ShenHeDetailActivity d = Robolectric.buildActivity(JG_ShenHeDetailActivity.class, nextStarted(a)).setup().get();
        shows(d, "吴芳", "13700000002", "510104199001010022");
    }

    @Test
    public void refuseAJoinApplicationWithAReason() {
        ZuZhiGLActivity g = tile(ZuZhiGLActivity.class, "组织管理");
        g.findViewById(R.id.tv_dshry).performClick();
        DaiShenHeActivity a = Robolectric.buildActivity(DaiShenHeActivity.class, nextStarted(g)).setup().get();
        shows(a, "吴芳");
        list(a).performItemClick(null, 1, 1);
        JG_ShenHeDetailActivity d = Robolectric.buildActivity(JG_ShenHeDetailActivity.class, nextStarted(a)).setup().get();
        shows(d, "吴芳");
        tap(d, "拒绝");
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(tip).toString(), texts(tip).contains("确定拒绝吴芳嘛？"));
        tap(tip, "确定");
        // After confirming, the refusal reason is asked for in a popup window, reached through the
        // application shadow's latest popup.
        View reason = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) reason.findViewById(R.id.edt_customer)).setText("资料不全");
        reason.findViewById(R.id.tvQue).performClick();
        // The request must carry both the application id and the typed reason as Resume.
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/RefuseRequestJoin")));
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/RefuseRequestJoin")
                && "a02".equals(r.params().get("ids")) && "资料不全".equals(r.params().get("Resume"))));
    }

    @Test
    public void addStaffToDepartment() {
        ZuZhiGLActivity g = tile(ZuZhiGLActivity.class, "组织管理");
        // Waiting for the count makes sure the overview has loaded before its staff link is used.
        shows(g, "（2）");
        g.findViewById(R.id.tv_jgry).performClick();
        ZuZhiListActivity a = Robolectric.buildActivity(ZuZhiListActivity.class, nextStarted(g)).setup().get();
        shows(a, "销售一组", "销售二组", "张伟", "李娜");
        View dep = find(a, "销售一组");
        while (!(dep.getParent() instanceof ListView)) dep = (View) dep.getParent();
        tap(dep, "操作");
        // A short idle lets the 操作 menu appear before 添加人员 is tapped on the same row.
        idle(50);
        tap(dep, "添加人员");
        AddRenYuanActivity r = Robolectric.buildActivity(AddRenYuanActivity.class, nextStarted(a)).setup().get();
        ((EditText) r.findViewById(R.id.ed_ryzhanghao)).setText("wangqiang");
        ((EditText) r.findViewById(R.id.ed_rymima)).setText("111111");
        ((EditText) r.findViewById(R.id.ed_rymingcheng)).setText("王强");
        ((EditText) r.findViewById(R.id.ed_lxdianhua)).setText("13800000003");
        r.findViewById(R.id.btn_ok).performClick();
        // The add screen finishes on success; the request must then name department dep11 under
        // the key DepartmantId, spelled as it is sent.
        idleUntil(r::isFinishing);
        assertEquals("修改成功", toast());
        assertTrue(server.received().stream().anyMatch(q -> q.action().equals("Home/AddEmployeeJson")
                && "dep11".equals(q.params().get("DepartmantId")) && "王强".equals(q.params().get("Name"))));
    }

    static ListView list(Activity a) {
        // Returns the first shown ListView in the window, or null when none is shown.
        return find(a.getWindow().getDecorView(), ListView.class);
    }

    /**
     * Searches depth-first with children in index order, so the first shown match in layout order
     * wins; a matching view that isn't shown is passed over and its children are searched, but
     * they aren't shown either, so a hidden subtree yields nothing.
     */
    static <V extends View> V find(View v, Class<V> c) {
        if (c.isInstance(v) && v.isShown()) return c.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), c);
                if (f != null) return f;
            }
        }
        return null;
    }
}
