/*
 * Calls IndexApi against the server and reads the results through recorded callbacks. It covers
 * the live list with paging and a tag filter, and a sign-in that works once a day and adds its
 * reward to the balance. It also covers a device report that fails with a freshly generated RSA
 * public key and succeeds with the key the app cached. Each step waits for its callback before
 * sending the next request, because await consumes one recorded call.
 */
package and.zhima.jiaduobao.index;

import com.efeizao.feizao.FeizaoApp;

import org.junit.Test;

import java.lang.reflect.Field;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import and.zhima.jiaduobao.NetTestBase;
import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.index.callback.LiveInfoCallback;
import and.zhima.jiaduobao.index.callback.SignInCallback;
import and.zhima.jiaduobao.index.handler.ConfigHandler;
import and.zhima.jiaduobao.index.handler.LiveListHandler;
import and.zhima.jiaduobao.index.handler.SignInHandler;
import and.zhima.jiaduobao.index.model.LiveInfoBean;
import and.zhima.jiaduobao.index.model.SignInBean;
import and.zhima.jiaduobao.index.model.SignInStatusBean;
import cn.efeizao.feizao.net.http.callback.ResultCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IndexApiTest extends NetTestBase {

    // held here as the screens hold them: the callbacks keep them weakly
    private LiveListHandler listHandler;
    private SignInHandler signInHandler;
    private ConfigHandler configHandler = new ConfigHandler();

    @Test
    public void liveListPagesAndFiltersByTag() throws Exception {
        listHandler = new LiveListHandler(recorder(LiveInfoCallback.class));
        // Page 0 with size 0 returns all four rooms. Page 1 with size 3 returns only the fourth
        // room, so pages count from 0.
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004"), rooms(0, 0, 0));
        assertEquals(Arrays.asList("1004"), rooms(1, 3, 0));
        assertEquals(Arrays.asList("1003", "1004"), rooms(0, 0, 2));
    }

    private List<String> rooms(int page, int pageSize, int tag) throws Exception {
        IndexApi.getLiveList(context, page, pageSize, tag, new LiveListHandler.LiveListCallback(listHandler));
        Object[] args = await("showLiveInfo");
        assertNull(args[1]);
        List<String> ids = new ArrayList<>();
        for (Object room : (List<?>) args[0]) {
            // The list holds LiveInfoBean items, and only their rid is compared.
            ids.add(((LiveInfoBean) room).rid);
        }
        return ids;
    }

    @Test
    public void dailySignInOnceAddsTheRewardToTheBalance() throws Exception {
        login("demo");
        // On a fresh server the demo user has not yet signed in today.
        assertFalse(signInStatus().checked);
        signInHandler = new SignInHandler(recorder(SignInCallback.class));
        IndexApi.getSignIn(context, new SignInHandler.SignInRequestCallback(signInHandler));
        SignInBean bean = (SignInBean) await("showSignIn")[0];
        SignInStatusBean status = signInStatus();
        assertTrue(status.checked);
        // Example: bean.day 3 reads rewardList index 2, and the balance must be the starting 500
        // plus that reward.
        assertEquals(500 + status.rewardList.get(bean.day - 1).reward, bean.balance);

        IndexApi.getSignIn(context, new SignInHandler.SignInRequestCallback(signInHandler));
        // A second sign-in on the same day reports a null bean and the server's message as the
        // second argument.
        assertEquals(Arrays.asList(null, "Already signed in today"), Arrays.asList(await("showSignIn")));
    }

    private SignInStatusBean signInStatus() throws Exception {
        IndexApi.getSignInStatus(context, recorder(ResultCallback.class));
        // The fourth argument of onCallback is the parsed data, the same position IndexTestBase's
        // login lambda reads.
        return (SignInStatusBean) await("onCallback")[3];
    }

    @Test
    public void deviceReportIsAcceptedOnlyWhenItDecrypts() throws Exception {
        login("demo");
        Field field = FeizaoApp.class.getDeclaredField("cacheData");
        field.setAccessible(true);
        Map<String, Object> cache = (Map<String, Object>) field.get(null);
        // put returns the cached key so it can be restored below; the newly generated key does not
        // match it, and the server rejects the report.
        Object key = cache.put("public_key", Base64.getEncoder().encodeToString(
                KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded()));
        IndexApi.registerDevice(context, "id-1", "mac-1", "imei-1", recorder(ResultCallback.class));
        // The expected arguments are success false, code "2", the message, and no data.
        assertEquals(Arrays.asList(false, "2", "Device info could not be decrypted", null),
                Arrays.asList(await("onCallback")));

        cache.put("public_key", key);
        IndexApi.registerDevice(context, "id-1", "mac-1", "imei-1", new ConfigHandler.ReportDeviceCallback(configHandler));
        // ReportDeviceCallback records the success in AppLocalConfig, and the test ends once
        // hasReportDeviceInfo turns true.
        waitFor(() -> AppLocalConfig.getInstance().hasReportDeviceInfo);
    }
}
