/*
 * Checks the invite-code flow. Without a login, the API call ends in a sign-in toast. Once logged
 * in, it starts WebViewActivity with an invitation URL that carries the code and the uid, and that
 * WebView must load the URL unchanged.
 */
package and.zhima.jiaduobao.index.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Pattern;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.common.config.NetConfig;
import and.zhima.jiaduobao.index.IndexApi;
import and.zhima.jiaduobao.index.IndexTestBase;
import and.zhima.jiaduobao.index.handler.InviteUserCodeHandler;
import and.zhima.jiaduobao.live.ui.dialog.GrabResultFailDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends IndexTestBase {

    private InviteUserCodeHandler handler;

    @Test
    public void inviteCodeOpensTheInvitationPageForTheUser() throws Exception {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new InviteUserCodeHandler(new GrabResultFailDialog(room));
        IndexApi.getInviteUserCode(room, new InviteUserCodeHandler.InviteUserCodeCallback(handler));
        waitFor(() -> "Please sign in first".equals(ShadowToast.getTextOfLatestToast()));

        login();
        IndexApi.getInviteUserCode(room, new InviteUserCodeHandler.InviteUserCodeCallback(handler));
        // peek leaves the intent queued, so next() can still read it below, and the same intent is
        // reused to build the web activity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).peekNextStartedActivity();
        String page = next();
        String url = NetConfig.buildUrl("/web/redirect?page=invitation&code=");
        // The code may be any run of word characters, so only its position is checked; the uid
        // after it must be 10001.
        assertTrue(page, page.matches("WebViewActivity " + Pattern.quote(url) + "\\w+&uid=10001"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The text after the first space in page is the URL, and it must be the last URL the
        // WebView loaded.
        assertEquals(page.substring(page.indexOf(' ') + 1), shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }
}
