/*
 * Builds a full-width dialog anchored to the bottom of the screen with five share targets. A tap
 * on any target calls ShareItemListener with that target's position in ITEM_IDS. The constructor
 * does all the wiring, so the item listener and the dismiss listener are fixed for the dialog's
 * whole life. WindowConfig is an inner object bound to the same dialog, which lets callers chain
 * its cancel settings.
 */
package com.efeizao.feizao.ui;

import and.zhima.jiaduobao.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Share panel at the bottom of the screen with five platforms. A tap reports the platform's index
 * (0 WeChat friends, 1 WeChat moments, 2 Weibo, 3 QZone, 4 QQ) and leaves the dialog open.
 */
public class ShareDialog extends Dialog {

    /**
     * The order of these ids is the index passed to the listener, so reordering them changes what
     * every caller receives for each tap.
     */
    private static final int[] ITEM_IDS = {R.id.tv_share_weixin, R.id.tv_share_weixin_circle,
            R.id.tv_share_sina, R.id.tv_share_qzone, R.id.tv_share_qq};

    public interface ShareItemListener {
        void onShareItemClick(int item);
    }

    /**
     * Chained window settings of this dialog.
     */
    public class WindowConfig {
        public WindowConfig setCancelable(boolean cancelable) {
            ShareDialog.this.setCancelable(cancelable);
            return this;
        }

        public WindowConfig setCanceledOnTouchOutside(boolean cancel) {
            ShareDialog.this.setCanceledOnTouchOutside(cancel);
            return this;
        }
    }

    private final WindowConfig windowConfig = new WindowConfig();

    public ShareDialog(Context context, final ShareItemListener shareItemListener,
                       DialogInterface.OnDismissListener dismissListener) {
        super(context, R.style.base_dialog);
        // The layout must be inflated first so the loop below can find the five items; before this
        // call findViewById would return null.
        setContentView(R.layout.dialog_share_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < ITEM_IDS.length; i++) {
            // The anonymous listener can capture only final locals, so each pass makes its own
            // copy of i and each item keeps its own index.
            final int item = i;
            findViewById(ITEM_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareItemListener.onShareItemClick(item);
                }
            });
        }
        setOnDismissListener(dismissListener);
    }

    public WindowConfig getWindowConfig() {
        return windowConfig;
    }
}
