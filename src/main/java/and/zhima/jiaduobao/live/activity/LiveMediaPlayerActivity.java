/*
 * Plays a room's live stream with TXLivePlayer inside the base live-room screen and keeps a
 * loading overlay in step with playback. The URL comes from the room's gameStreamA at start, on
 * room reload and after a grab ends, or from playStream for a switched stream. startLivePlayer
 * shows the overlay and hands the URL to startPlay, which creates the player once and picks an
 * RTMP config from the URL. Player callbacks reach onPlayEvent, which either posts message 143 so
 * handleMessage hides the overlay and marks the stream ready, or calls onPlaybackEnded to hide it
 * or schedule a 2 s reconnect. The flags streamReady, pendingStart and loadingShown carry this
 * state between callbacks and lifecycle methods.
 */
package and.zhima.jiaduobao.live.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.common.image.ImageLoader;
import and.zhima.jiaduobao.live.model.GrabEndBean;
import and.zhima.jiaduobao.live.model.LiveIntentRoomInfoBean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.efeizao.feizao.tools.log.LogUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

/**
 * 腾讯视频播放
 */
@SuppressLint("NewApi")
public class LiveMediaPlayerActivity extends LiveBaseActivity implements View.OnClickListener, ITXLivePlayListener {

    /**
     * This is the message what for the end-of-playback signal. handleMessage below hides the
     * loading overlay on it.
     */
    public static final int MSG_PLAYBACK_END = 1000;
    /**
     * Passed to setRenderMode when the player is created and whenever the orientation flag
     * changes.
     */
    private static final int RENDER_MODE_DEFAULT = 0;
    /**
     * 跳转当前页面
     *
     * @param context 上下文对象
     * @param rid     房间号
     */
    public static void launchByRid(Context context, String rid) {
        // Only rid is set on the bean; every other field keeps the bean's defaults.
        LiveIntentRoomInfoBean liveIntentRoomInfoBean = new LiveIntentRoomInfoBean();
        liveIntentRoomInfoBean.liveInfoBean.rid = rid;
        launch(context, liveIntentRoomInfoBean);
    }

    /**
     * Starts the screen with the bean under the inherited EXTRA_ROOM_INFO key. The flags are not
     * changed, so a Context that is not an Activity would need FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context, LiveIntentRoomInfoBean intentInfoBean) {
        Intent intent = new Intent(context, LiveMediaPlayerActivity.class);
        intent.putExtra(EXTRA_ROOM_INFO, intentInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void showLoading() {
        super.showLoading();
        // Besides the base loading UI, also shows the overlay that covers the player until the
        // first-frame message arrives.
        rlLivePlayingLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
    }



    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // With no roomInfo, playUrl stays unset and the empty check below skips playback, leaving
        // only the blur cover.
        if (roomInfo != null) {
            playUrl = roomInfo.liveInfoBean.gameStreamA;
        }
        LogUtils.d(TAG, "doBlur start xxx:" + SystemClock.currentThreadTimeMillis());
        // Puts the blur drawable into the overlay image before playback starts, so the overlay
        // shows a picture while the stream connects.
        loadBlurCover(ivLivePlayingLoading);
        LogUtils.d(TAG, "doBlur end xxx:" + SystemClock.currentThreadTimeMillis());
        if (!TextUtils.isEmpty(playUrl)) {
            startLivePlayer(true);
        }
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // Only the camera toggle is handled here; onClick passes every id to the base class first.
        ivCamera.setOnClickListener(this);
    }


    @Override
    protected void onRestart() {
        // Runs only when the player survived onStop and is not playing. onStop stopped the stream,
        // so after resume the URL is started again when one is set.
        if (player != null &&
                !player.isPlaying()) {
            player.resume();
            if (!TextUtils.isEmpty(playUrl)) {
                startLivePlayer(true);
            }
        }
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleHelper != null) {
            lifecycleHelper.resume();
        }
    }

    @Override
    protected void onPause() {
        // lifecycleHelper is inherited and may be null; it is paused before the base class and
        // resumed after it.
        if (lifecycleHelper != null) {
            lifecycleHelper.pause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Stops the stream whenever the screen leaves view but keeps the player object and its
        // last frame, so onRestart can reuse the same player.
        super.onStop();
        if (player != null) {
            player.pause();
            player.stopPlay(false);
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy");
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 视频开始播放
            case 143:
                // Reached from onPlayEvent on event 2003 with obj 1. obj is unboxed to int, so a
                // message 143 whose obj is not an Integer would throw ClassCastException.
                LogUtils.i(TAG, "video loading success!");
                loadingShown = true;
                rlLivePlayingLoading.setVisibility(View.GONE);
                // Later end events use streamReady to tell a failed start, which only hides the
                // overlay, from a drop, which reconnects.
                streamReady = true;
                int type = (int) msg.obj;
                if (type == 0) {
                }
                break;
            // Posted by onPlaybackEnded when the stream ends before it was ever ready; only the
            // overlay is hidden and no retry follows.
            case MSG_PLAYBACK_END:
                rlLivePlayingLoading.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_live_camera:
                // startPlay and reloadRoom also reset firstCamera to true, so each new stream
                // begins on the top view.
                firstCamera = !firstCamera;
                liveBottomGame.setFirstCamera(firstCamera);
                if (firstCamera) {
                    svLiveVideo.scrollTo(0, 0);
                } else {
                    // scrollBy is relative. Toggling back relies on the earlier scrollTo(0, 0) to
                    // land at exactly middleHeight.
                    svLiveVideo.scrollBy(0, (int) middleHeight);
                }
                break;
        }
    }

    @Override
    protected void reloadRoom() {
        super.reloadRoom();
        // super.reloadRoom must leave roomInfo non-null. streamReady is reset so an end event
        // before the new first frame hides the overlay instead of reconnecting.
        playUrl = roomInfo.liveInfoBean.gameStreamA;
        streamReady = false;
        pendingStart = true;
        firstCamera = true;

        stopLivePlayer(true);
        LogUtils.d(TAG, "doBlur start xxx:" + SystemClock.currentThreadTimeMillis());
        // Set directly rather than through ImageLoader, replacing whatever the overlay image
        // currently shows.
        ivLivePlayingLoading.setImageResource(R.drawable.live_load_blur);
        // Must come after stopLivePlayer, which hides the overlay; in the opposite order the
        // overlay would end up hidden.
        rlLivePlayingLoading.setVisibility(View.VISIBLE);
        LogUtils.d(TAG, "doBlur end xxx:" + SystemClock.currentThreadTimeMillis());
        if (!TextUtils.isEmpty(playUrl)) {
            startLivePlayer(true);
        }
    }

    // 切换到新的拉流地址并重新播放
    @Override
    protected void playStream(String path) {
        super.playStream(path);
        if (!TextUtils.isEmpty(path)) {
            // lastUrl records the switched stream; onGrabEnd clears it when play returns to
            // gameStreamA. An empty path changes nothing.
            lastUrl = path;
            playUrl = lastUrl;
            // Stopped with false, so the previous stream's last frame stays under the overlay
            // until the new stream starts.
            stopLivePlayer(false);
            startLivePlayer(true);
        }
    }


    @Override
    protected void resumeLivePlayback() {
        super.resumeLivePlayback();
        // Restarts only when a stream had played and has since stopped, as after onPlaybackEnded
        // sets pendingStart. Before the first frame, or after a start with no end since, nothing
        // happens.
        if (streamReady == true && pendingStart == true) {
            startLivePlayer(true);
        }
    }

    @Override
    public void onClose(int code, String reason) {
        super.onClose(code, reason);
    }


    @Override
    public void onGrabEnd(GrabEndBean grabEndBean) {
        super.onGrabEnd(grabEndBean);
        lastUrl = "";
        // With no room info or an empty gameStreamA, lastUrl is still cleared but the player is
        // left as it is.
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.liveInfoBean.gameStreamA)) {
            playUrl = roomInfo.liveInfoBean.gameStreamA;
            startLivePlayer(true);
        }
    }

    private void loadBlurCover(ImageView imageView) {
        ImageLoader.getInstance().loadImage(context, imageView, R.drawable.live_load_blur, R.drawable.live_load_blur, R.drawable.live_load_blur, 0);
    }

    /**
     * Created lazily by startPlay and nulled only by releasePlayer, so lifecycle methods check it
     * for null.
     */
    private TXLivePlayer player;
    /**
     * Created together with player and changed on every start with a URL.
     */
    private TXLivePlayConfig playConfig;
    /**
     * URL the next startLivePlayer call plays, including the delayed reconnect.
     */
    private String playUrl;
    private String lastUrl;
    /**
     * Orientation derived from the reported video size in onNetStatus; it starts true, so square
     * or zero sizes change nothing.
     */
    private boolean portrait = true;

    /**
     * True once the first-frame message has been handled for the current room; reloadRoom resets
     * it.
     */
    private boolean streamReady = false;
    /**
     * True while a restart is owed: initially, after reloadRoom and after playback ends.
     * startLivePlayer clears it.
     */
    private boolean pendingStart = true;
    private boolean loadingShown = true;

    Surface renderSurface = null;

    /**
     * pendingStart is set first so resumeLivePlayback can also restart the stream. If the first
     * frame never arrived, the overlay is hidden through the handler and nothing retries;
     * otherwise a reconnect is scheduled unless the screen is closing.
     */
    private void onPlaybackEnded() {
        pendingStart = true;
        if (streamReady == false) {
            LogUtils.d(TAG, "MediaPlayerEndReached xxxx " + streamReady);
            Message msg = Message.obtain();
            msg.what = MSG_PLAYBACK_END;
            sendMessage(msg);

        } else if (!isClosing) {
            if (loadingShown) {
                loadingShown = false;
            }
            LogUtils.d(TAG, "disConnect 2s reconnect");
            scheduleReconnect();
        }
    }

    /**
     * The first call builds the player and its config, binds the player to mTxLiveVideoView and
     * makes this activity its listener. An empty URL does nothing beyond that.
     */
    private void startPlay(String pullUrl) {
        if (player == null) {
            player = new TXLivePlayer(this);
            player.setPlayerView(mTxLiveVideoView);
            player.setPlayListener(this);
            player.enableHardwareDecode(true);
            player.setRenderMode(RENDER_MODE_DEFAULT);
            playConfig = new TXLivePlayConfig();
            playConfig.setAutoAdjustCacheTime(false);
            playConfig.enableAEC(true);
            playConfig.setConnectRetryCount(5);
            playConfig.setConnectRetryInterval(10);
        }

        // The accelerated type is the default and is kept only for signed URLs; the else branch
        // switches to plain RTMP.
        int playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC;
        if (!TextUtils.isEmpty(pullUrl)) {
            // Each stream start returns to the first camera view at scroll 0, the same state
            // onClick toggles from.
            firstCamera = true;
            liveBottomGame.setFirstCamera(firstCamera);
            svLiveVideo.scrollTo(0, 0);

            // 带 txSecret 签名的地址走加速通道
            if (pullUrl.contains("txSecret=")) {
                LogUtils.d(TAG, "startPlay pullUrl txsECRET");
                playConfig.setCacheTime(0.1f);
                playConfig.setEnableNearestIP(true);
                playConfig.setRtmpChannelType(2);
            } else {
                LogUtils.d(TAG, "startPlay pullUrl");
                playConfig.setCacheTime(0.1f);
                playConfig.setRtmpChannelType(0);
                playConfig.setEnableNearestIP(false);
                playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            }

            // Applied on every start because the two URL kinds set different channel and
            // nearest-IP options on the same shared config.
            player.setConfig(playConfig);
            int result = player.startPlay(pullUrl, playType);
            // Only the part before '?' is logged, so the signature parameters stay out of the log.
            LogUtils.d(TAG, "startPlay pullUrl " + stripQuery(pullUrl) + " result:" + result);
        }
    }

    private void applyRenderMode() {
        if (portrait) {
            player.setRenderMode(RENDER_MODE_DEFAULT);
        } else {
            player.setRenderMode(RENDER_MODE_DEFAULT);
        }
    }

    /**
     * Every caller passes true, so the overlay is shown on each start. pendingStart is cleared
     * even when playUrl is empty and nothing plays.
     */
    private void startLivePlayer(boolean autoPlay) {
        LogUtils.d("WebSocket", "startLivePlayer:" + stripQuery(playUrl));
        if (autoPlay) {
            rlLivePlayingLoading.setVisibility(View.VISIBLE);
        }
        startPlay(playUrl);
        pendingStart = false;
    }

    /**
     * Hides the overlay even when no player exists; reloadRoom shows it again afterwards.
     */
    private void stopLivePlayer(boolean clearLastFrame) {
        rlLivePlayingLoading.setVisibility(View.GONE);
        if (player != null) {
            player.stopPlay(clearLastFrame);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // The listener is removed first so no play event reaches the activity during the stop.
            // Nulling player makes the null checks skip it, and a later startPlay would build a
            // new one.
            player.setPlayListener(null);
            player.pause();
            player.stopPlay(true);
            player = null;
        }
    }


    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        // bundle is read without a null check, so the player must always pass one.
        String msg = bundle.getString("EVT_MSG");
        LogUtils.d(TAG, "onPlayEvent event:" + event + " message:" + msg);
        if (event == 2003) {
            // 收到首个关键帧
            Message msg2 = Message.obtain();
            // 143 is the case handleMessage treats as the first frame; obj 1 is the type value it
            // unboxes.
            msg2.what = 143;
            msg2.obj = 1;
            sendMessage(msg2);
        } else if (event == -2301 || event == 2006 || event == -2302) {
            // 断开或播放结束
            onPlaybackEnded();
        }
    }

    private void adjustVideoScale(int videoWidth, int videoHeight, int videoRotation, int cropMode) {
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        int surfaceWidth = mTxLiveVideoView.getWidth();
        int surfaceHeight = mTxLiveVideoView.getHeight();

        float widthScale = (float) surfaceWidth / videoWidth;
        int lastWidth, lastHeight;
        if (cropMode == 1) {
            if (surfaceHeight > videoHeight * widthScale) {
                lastWidth = surfaceWidth;
                lastHeight = (int) (videoHeight * widthScale);
            } else {
                lastHeight = surfaceHeight;
                lastWidth = videoWidth * surfaceHeight / videoHeight;
            }
        } else {
            if (surfaceHeight > videoHeight * widthScale) {
                lastHeight = surfaceHeight;
                lastWidth = videoWidth * surfaceHeight / videoHeight;
            } else {
                lastWidth = surfaceWidth;
                lastHeight = (int) (videoHeight * widthScale);
            }
        }

        mTxLiveVideoView.setRotation(videoRotation);
        mTxLiveVideoView.setScaleX((float) lastWidth / mTxLiveVideoView.getWidth());
        mTxLiveVideoView.setScaleY((float) lastHeight / mTxLiveVideoView.getHeight());
    }

    private void scheduleReconnect() {
        if (handler != null) {
            // If handler is null, no retry happens. The pending Runnable keeps this activity
            // referenced for up to 2 s.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Plays whatever playUrl holds when the delay expires, which differs from the
                    // dropped stream if playStream ran in between.
                    startLivePlayer(true);
                }
            }, 2000);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
        Log.d(TAG, "ITXLivePlayListener Current status, CPU:" + bundle.getString("CPU_USAGE") +
                ", RES:" + bundle.getInt("VIDEO_WIDTH") + "*" + bundle.getInt("VIDEO_HEIGHT") +
                ", SPD:" + bundle.getInt("NET_SPEED") + "Kbps" +
                ", FPS:" + bundle.getInt("VIDEO_FPS") +
                ", ARA:" + bundle.getInt("AUDIO_BITRATE") + "Kbps" +
                ", VRA:" + bundle.getInt("VIDEO_BITRATE") + "Kbps");

        // Width greater than height means landscape; equal sizes, including 0 x 0 before any
        // video, count as portrait. applyRenderMode runs only when the flag flips: 1280 x 720
        // after a portrait start sets portrait to false once, and later reports of that size
        // change nothing.
        int width = bundle.getInt("VIDEO_WIDTH");
        int height = bundle.getInt("VIDEO_HEIGHT");
        if (width > height) {
            if (portrait == true) {
                portrait = false;
                applyRenderMode();
            }
        } else {
            if (portrait != true) {
                portrait = true;
                applyRenderMode();
            }
        }
    }

    // 去掉地址中的查询参数（含 txSecret 签名）后再输出到日志
    private static String stripQuery(String url) {
        // Null stays null and a URL without '?' is returned whole; for a/b?x=1, indexOf gives 3
        // and the result is a/b.
        int query = url == null ? -1 : url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
