/*
 * Checks what TypedCallback hands its ResultCallback, depending on the requested type.
 * ConfigResultData receives the whole body (code, msg and data). Any other class, here
 * AppNetConfigBean, receives only the data part. When nothing listens on the HTTP port, the
 * callback gets false, "-1", the network_server_busy string and null.
 */
package cn.efeizao.feizao.net.http.callback;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.Arrays;

import and.zhima.jiaduobao.NetTestBase;
import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.common.config.NetConfig;
import and.zhima.jiaduobao.index.model.AppNetConfigBean;
import and.zhima.jiaduobao.index.model.http.ConfigResultData;
import and.zhima.jiaduobao.network.http.BusinessUtils;
import cn.efeizao.feizao.net.http.UrlRequest;

import static org.junit.Assert.assertEquals;

public class TypedCallbackTest extends NetTestBase {

    @Test
    public void httpResultGetsTheBodyOtherClassesTheDataAndNoServerFails() throws Exception {
        ConfigResultData body = (ConfigResultData) config(ConfigResultData.class)[3];
        assertEquals(Arrays.asList("0", "ok", "1.0.0"), Arrays.asList(body.code, body.msg, body.data.version));
        assertEquals("1.0.0", ((AppNetConfigBean) config(AppNetConfigBean.class)[3]).version);

        // Binding port 0 picks a free port, and closing the socket leaves that port with no
        // listener, so the request below cannot connect.
        ServerSocket free = new ServerSocket(0);
        free.close();
        NetConfig.HTTP_PORT = free.getLocalPort();
        assertEquals(Arrays.asList(false, "-1", context.getString(R.string.network_server_busy), null),
                Arrays.asList(config(ConfigResultData.class)));
    }

    /**
     * Sends the app-config request with the session cookies and returns the recorder's arguments;
     * index 3 is the typed result.
     */
    private Object[] config(Class<?> type) throws Exception {
        BusinessUtils.sendCookieHttps(context, new UrlRequest(new TypedCallback<>(recorder(ResultCallback.class), type),
                NetConfig.buildUrl(NetConfig.APP_CONFIG_PATH)));
        return await("onCallback");
    }
}
