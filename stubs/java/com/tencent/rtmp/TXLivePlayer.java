/*
 * Stand-in for the Tencent LiteAV live player TXLivePlayer (com.tencent.rtmp, not served by any
 * registry). No video really plays: startPlay accepts the URL and reports on the main looper the
 * events a started stream gives, PLAY_EVT_RCV_FIRST_I_FRAME (2003) and PLAY_EVT_PLAY_BEGIN (2004),
 * to the listener set at that moment; stopPlay drops events not yet delivered.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    private static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config;
    private int renderMode;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** Nothing is decoded, so the request is simply accepted. */
    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    /** Returns 0 (started). */
    public int startPlay(String playUrl, int playType) {
        // Any URL and play type give 0 here, while the real player returns a negative code for an
        // empty or invalid URL or an unsupported play type.
        handler.removeCallbacksAndMessages(null);
        playing = true;
        report(PLAY_EVT_RCV_FIRST_I_FRAME, "first I-frame received");
        report(PLAY_EVT_PLAY_BEGIN, "play begin");
        return 0;
    }

    private void report(final int event, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    Bundle param = new Bundle();
                    param.putString("EVT_MSG", message);
                    listener.onPlayEvent(event, param);
                }
            }
        });
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        return 0;
    }

    /** There is no stream to hold or continue. */
    public void pause() {
    }

    public void resume() {
    }

    public boolean isPlaying() {
        return playing;
    }
}
