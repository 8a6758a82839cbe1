/*
 * Drives the settings, customer and about screens under Robolectric and checks where each click
 * leads. Navigation is read through next(), which yields the started activity's simple name and,
 * for web pages, a space and the URL. The logout step also checks that login state, user id and
 * the uid cookie are all cleared. The hotline test stores the number in AppNetConfig before
 * CustomerActivity is built, because the confirm dialog is expected to show that same number.
 */
package and.zhima.jiaduobao.index.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lonzh.lib.network.HttpSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.common.config.AppNetConfig;
import and.zhima.jiaduobao.common.config.NetConfig;
import and.zhima.jiaduobao.common.config.UserInfoConfig;
import and.zhima.jiaduobao.index.IndexTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends IndexTestBase {

    @Test
    public void settingsOpenPagesHotlineAboutAndLogoutToLogin() throws Exception {
        // Logged in first, so the logout at the end has login state, a uid and a uid cookie to
        // clear, and the last three asserts prove each one was reset.
        login();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_setting_address).performClick();
        // next() is read after every click, which pairs each click with the single activity that
        // click started.
        assertEquals("WebViewActivity " + NetConfig.buildUrl("/web/redirect?page=address"), next());
        setting.findViewById(R.id.tv_setting_question).performClick();
        assertEquals("WebViewActivity " + NetConfig.buildUrl("/web/redirect?page=feedback"), next());
        setting.findViewById(R.id.ry_setting_customer).performClick();
        assertEquals("CustomerActivity", next());
        setting.findViewById(R.id.ry_setting_about).performClick();
        assertEquals("AboutActivity", next());

        setting.findViewById(R.id.btn_setting_logout).performClick();
        assertEquals("LoginActivity", next());
        assertFalse(AppLocalConfig.getInstance().isLogged);
        // After logout the uid is the empty string, not null.
        assertEquals("", UserInfoConfig.getInstance().uid);
        assertNull(HttpSession.getInstance(app).getCookie("uid"));
    }

    @Test
    public void hotlineIsCalledOnlyAfterConfirmation() throws Exception {
        AppNetConfig.getInstance().consumerHotline("400-000-0000");
        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        customer.findViewById(R.id.tv_customer_phone).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(customer.getString(R.string.setting_customer_phone) + "400-000-0000",
                ((TextView) confirm.findViewById(R.id.tv_confirm_dialog_message)).getText().toString());
        // Nothing may start before the positive button is pressed, so the call happens only after
        // confirmation.
        assertNull(shadowOf(customer).getNextStartedActivity());
        confirm.findViewById(R.id.positive).performClick();
        Intent call = shadowOf(customer).getNextStartedActivity();
        // Action and data are joined into one string so a single assert reports both on failure.
        // The number goes into the tel: URI unchanged, dashes included.
        assertEquals(Intent.ACTION_CALL + " tel:400-000-0000", call.getAction() + " " + call.getDataString());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void aboutShowsTheVersionAndOnLongPressTheChannelOnce() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = about.findViewById(R.id.tv_about_version);
        // The version name and the build part are run together with no separator between them.
        assertEquals("V1.0.0build 123", version.getText().toString());
        // Long-pressed twice on purpose: the channel must be appended only once, so the second
        // press must leave the text as it is.
        about.findViewById(R.id.iv_about_logo).performLongClick();
        about.findViewById(R.id.iv_about_logo).performLongClick();
        assertEquals("V1.0.0build 123 channel: official", version.getText().toString());
    }
}
