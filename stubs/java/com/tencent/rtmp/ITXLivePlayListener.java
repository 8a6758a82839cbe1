/*
 * Stand-in for the Tencent LiteAV player's ITXLivePlayListener (com.tencent.rtmp, not served by any
 * registry).
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    /** A play event (e.g. 2003 first I-frame, 2004 play begin); its text is under "EVT_MSG". */
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
