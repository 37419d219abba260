/*
 * Checks that the dictionaries and areas are fetched once after sign-in, and that a dictionary
 * cache whose saved time is older than the server's is fetched again while the areas are not. poll
 * triggers one reminder poll and waits until its request is counted, so each later count reflects
 * that reply's handling.
 */
package com.peltarel.xfbroker.api;

import static org.junit.Assert.assertEquals;

import com.peltarel.xfbroker.ToolsTestBase;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.service.MessageRemindTask;

import org.junit.Test;

import java.util.Date;

public class CacheTest extends ToolsTestBase {
    private static long count(String action) {
        return server.received().stream().filter(r -> r.action().equals(action)).count();
    }

    /**
     * The count is taken before polling so the wait ends only on this poll's own request;
     * idle(300) then lets the fetches started by the reply go out before anything is counted.
     */
    private static void poll() {
        long n = count("Home/MessageRemind");
        MessageRemindTask.getMessageRemind();
        idleUntil(() -> count("Home/MessageRemind") > n);
        idle(300);
    }

    @Test
    public void dictionariesAndAreasAreFetchedOnceAndAgainWhenStale() {
        login();
        assertEquals("杭州市", CityArea.getInstance().getCityArea()[0].getName());
        assertEquals("地段", CommonDict.getInstance().getCommonDict("e44d677e-80b0-11e6-8fc4-02004c4f4f50").get(1).getValue());
        poll();
        assertEquals(1, count("Common/GetCommonDict"));
        assertEquals(1, count("Common/GetAllArea"));
        // a cache saved under an older time than the server's is refreshed by the next reply
        CommonDict.getInstance().setUpdateTime(new Date(0));
        poll();
        idleUntil(() -> count("Common/GetCommonDict") == 2);
        assertEquals(2, count("Common/GetCommonDict"));
        assertEquals(1, count("Common/GetAllArea"));
    }
}
