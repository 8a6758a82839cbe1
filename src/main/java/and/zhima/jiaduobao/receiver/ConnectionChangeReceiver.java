/*
 * Reads the active network each time a connectivity broadcast arrives and turns it into exactly
 * one of three callback calls. The callback therefore sees the state at that moment, not what the
 * broadcast itself carried.
 */
package and.zhima.jiaduobao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监听网络变化（ConnectivityManager.CONNECTIVITY_ACTION），按当前网络回调 wifi、移动网络或无网络
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    /**
     * onReceive calls this directly, so it is set through setConnectionCallback before the first
     * change is delivered.
     */
    private ConnectionCallback connectionCallback;

    public interface ConnectionCallback {
        void onWifiConnected();

        void onNoConnected();

        void onGprsConnected();
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky broadcast delivered on registration reports no change, so only later changes
        // are passed on.
        if (isInitialStickyBroadcast()) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            connectionCallback.onNoConnected();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            connectionCallback.onWifiConnected();
        } else {
            connectionCallback.onGprsConnected();
        }
    }
}
