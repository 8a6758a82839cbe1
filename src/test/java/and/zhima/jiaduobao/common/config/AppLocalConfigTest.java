/*
 * Writes three settings through AppLocalConfig, then clears its instance field to act like a
 * process restart. It checks that a newly built instance reads all three settings back from
 * storage.
 */
package and.zhima.jiaduobao.common.config;

import org.junit.Test;

import java.lang.reflect.Field;

import and.zhima.jiaduobao.ServerTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppLocalConfigTest extends ServerTestBase {

    @Test
    public void loginReportAndSignInStateOutliveARestart() throws Exception {
        AppLocalConfig.getInstance().updateLoginStatus(true);
        AppLocalConfig.getInstance().updateReportDeviceInfoStatus(true);
        AppLocalConfig.getInstance().updateSignInCloseTime(1234L);
        // This is the same reset ServerTestBase does before each test; it drops only the object,
        // not what the object saved.
        Field field = AppLocalConfig.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);

        AppLocalConfig restarted = AppLocalConfig.getInstance();
        assertTrue(restarted.isLogged && restarted.hasReportDeviceInfo);
        assertEquals(1234L, restarted.signInCloseTime);
    }
}
