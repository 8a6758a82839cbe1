/*
 * Static wrappers send analytics events to MobclickAgent with or without a map of string
 * attributes. The three-argument form falls back to the plain call when the map is null.
 */
package and.zhima.jiaduobao.library.operator;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Analytics events, sent through MobclickAgent.
 */
public class OperationHelper {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * A null map sends the event without attributes.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        if (attributes == null) {
            MobclickAgent.onEvent(context, eventId);
        } else {
            MobclickAgent.onEvent(context, eventId, attributes);
        }
    }
}
