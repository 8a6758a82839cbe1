/*
 * Stand-in for the Tencent LiteAV player's TXLivePlayConfig (com.tencent.rtmp, not served by any
 * registry): holds the settings the app makes; the stand-in player plays nothing, so none of them
 * changes anything.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    private boolean autoAdjustCacheTime = true;
    private boolean enableAEC;
    private int connectRetryCount = 3;
    private int connectRetryInterval = 3;
    private float cacheTime = 5f;
    private boolean enableNearestIP = true;
    private int rtmpChannelType;

    public void setAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
        this.autoAdjustCacheTime = autoAdjustCacheTime;
    }

    public void enableAEC(boolean enableAEC) {
        this.enableAEC = enableAEC;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    /** Seconds between reconnect attempts. */
    public void setConnectRetryInterval(int interval) {
        connectRetryInterval = interval;
    }

    /** Player cache in seconds. */
    public void setCacheTime(float cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setEnableNearestIP(boolean enable) {
        enableNearestIP = enable;
    }

    public void setRtmpChannelType(int type) {
        rtmpChannelType = type;
    }
}
