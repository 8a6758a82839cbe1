/*
 * A bound service that owns one looping MediaPlayer. Clients reach the instance through
 * LocalBinder and call play and stop on it. onDestroy stops the player as well, so unbinding the
 * last client never leaves sound running.
 */
package and.zhima.jiaduobao.service;

import and.zhima.jiaduobao.R;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * 游戏中的背景音乐。直播间绑定本服务，开始游戏时 play，抓取结束时 stop
 */
public class BackAudioService extends Service {

    private final IBinder binder = new LocalBinder();
    /**
     * Null whenever nothing is loaded. stop releases and clears it, so the next play builds a new
     * player that starts from the beginning.
     */
    private MediaPlayer player;

    public class LocalBinder extends Binder {
        public BackAudioService getService() {
            return BackAudioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 从头循环播放；已在播放时继续播放
     */
    public void play() {
        if (player == null) {
            // MediaPlayer.create returns null when the resource cannot be played.
            player = MediaPlayer.create(this, R.raw.game);
            if (player == null) {
                return;
            }
            player.setLooping(true);
        }
        // A second play while the player is already playing does nothing.
        if (!player.isPlaying()) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }
}
