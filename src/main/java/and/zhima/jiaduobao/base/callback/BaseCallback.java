/*
 * Single event entry point that screen callbacks inherit, taking any object.
 */
package and.zhima.jiaduobao.base.callback;

/**
 * Common parent of the screens' callback interfaces.
 */
public interface BaseCallback {

    void onEvent(Object event);
}
