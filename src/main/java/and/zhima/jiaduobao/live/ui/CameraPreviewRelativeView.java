/*
 * A RelativeLayout with no behaviour of its own. The three constructors only pass their arguments
 * through, covering creation from code, from XML, and with a style attribute.
 */
package and.zhima.jiaduobao.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 直播间的视频区域，容纳视频和弹幕
 */
public class CameraPreviewRelativeView extends RelativeLayout {

    public CameraPreviewRelativeView(Context context) {
        super(context);
    }

    public CameraPreviewRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreviewRelativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
