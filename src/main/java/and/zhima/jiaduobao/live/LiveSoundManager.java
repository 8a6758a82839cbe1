/*
 * A single shared instance owns two MediaPlayers made from FeizaoApp.mContext: a looping
 * background track and at most one sound effect at a time. A room screen calls playBgm on entry,
 * pause and resume with its lifecycle, playEffect for events, and release on leaving. bgmPaused
 * links pause to resume.
 */
package and.zhima.jiaduobao.live;

import and.zhima.jiaduobao.R;

import android.content.Context;
import android.media.MediaPlayer;

import com.efeizao.feizao.FeizaoApp;

/**
 * 直播间的声音：背景音乐，以及抓取结果等音效（res/raw 下与名字同名的资源）
 */
public class LiveSoundManager {

    private static LiveSoundManager instance;

    private MediaPlayer bgmPlayer;
    private MediaPlayer effectPlayer;
    // 页面 onPause 时正在播放的背景音乐，在 onResume 时继续
    private boolean bgmPaused = false;

    public static synchronized LiveSoundManager getInstance() {
        if (instance == null) {
            instance = new LiveSoundManager();
        }
        return instance;
    }

    private LiveSoundManager() {
    }

    /**
     * 循环播放背景音乐；已在播放时不重新开始
     */
    public void playBgm() {
        if (bgmPlayer == null) {
            // MediaPlayer.create returns null when the resource cannot be played.
            bgmPlayer = MediaPlayer.create(FeizaoApp.mContext, R.raw.bgm);
            if (bgmPlayer == null) {
                return;
            }
            bgmPlayer.setLooping(true);
        }
        bgmPaused = false;
        if (!bgmPlayer.isPlaying()) {
            bgmPlayer.start();
        }
    }

    /**
     * 播放一个音效，如 "succ"、"fail"；新的音效会停止正在播放的音效
     */
    public void playEffect(String name, boolean loop) {
        Context context = FeizaoApp.mContext;
        int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        // getIdentifier returns 0 for an unknown name; the current effect then keeps playing.
        if (resId == 0) {
            return;
        }
        // The old effect is released only after the lookup succeeds, so two effects never overlap.
        stopEffect();
        effectPlayer = MediaPlayer.create(context, resId);
        if (effectPlayer == null) {
            return;
        }
        effectPlayer.setLooping(loop);
        if (!loop) {
            effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Only the player that is still current releases itself, so an older player
                    // finishing cannot free a newer effect.
                    if (mp == effectPlayer) {
                        stopEffect();
                    }
                }
            });
        }
        effectPlayer.start();
    }

    /**
     * 页面暂停时暂停背景音乐
     */
    public void pause() {
        // The flag is set only when music is actually playing, so resume never starts music the
        // screen had not been playing.
        if (bgmPlayer != null && bgmPlayer.isPlaying()) {
            bgmPlayer.pause();
            bgmPaused = true;
        }
    }

    /**
     * 页面恢复时继续 pause 暂停的背景音乐
     */
    public void resume() {
        if (bgmPlayer != null && bgmPaused) {
            bgmPaused = false;
            bgmPlayer.start();
        }
    }

    /**
     * 离开直播间时停止并释放所有声音，之后 playBgm 可以重新开始
     */
    public void release() {
        stopEffect();
        if (bgmPlayer != null) {
            bgmPlayer.release();
            bgmPlayer = null;
        }
        bgmPaused = false;
    }

    private void stopEffect() {
        if (effectPlayer != null) {
            effectPlayer.release();
            effectPlayer = null;
        }
    }
}
