/*
 * Builds any callback interface as a java.lang.reflect.Proxy that stores the arguments of each
 * call under the method's name. A test can then wait for a method name and take those arguments. A
 * later call to the same method overwrites the earlier one, and await removes the entry, so each
 * await consumes one recorded call.
 */
package and.zhima.jiaduobao;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import and.zhima.jiaduobao.user.UserAccountApi;
import cn.efeizao.feizao.net.http.callback.ResultCallback;

/** Callback recorders (calls kept by method name) and a login, for the network tests. */
public abstract class NetTestBase extends ServerTestBase {

    protected final Context context = RuntimeEnvironment.getApplication();
    private final Map<String, Object[]> calls = new HashMap<>();

    protected <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.put(method.getName(), args);
            return null;
        }));
    }

    /** Waits for the call and returns its arguments. */
    protected Object[] await(String method) throws Exception {
        waitFor(() -> calls.containsKey(method));
        return calls.remove(method);
    }

    /** Logs in as "demo" or "guest"; the arguments of the login's ResultCallback. */
    protected Object[] login(String account) throws Exception {
        // The password is the account name with 123 appended, for example demo123.
        UserAccountApi.login(context, account, account + "123", recorder(ResultCallback.class));
        return await("onCallback");
    }
}
