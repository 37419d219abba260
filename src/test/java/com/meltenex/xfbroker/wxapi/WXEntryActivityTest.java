/*
 * Checks that a user-cancel response passed to WXEntryActivity.onResp shows the cancel toast and
 * finishes the screen, which is started through ToolsTestBase.start.
 */
package com.meltenex.xfbroker.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peltarel.xfbroker.ToolsTestBase;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WXEntryActivityTest extends ToolsTestBase {
    @Test
    public void theWeChatReplyIsShownAndTheScreenCloses() {
        WXEntryActivity a = start(WXEntryActivity.class, new Intent());
        // WeChat hands its reply to the screen's handler through the SDK
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The response is handed to onResp directly, so no client app or SDK round trip is needed.
        a.onResp(resp);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
