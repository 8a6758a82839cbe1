/*
 * Declares a callback taking one message string; unlike its sibling callbacks, it does not extend
 * BaseCallback.
 */
package and.zhima.jiaduobao.index.callback;

public interface TextCallback {
    void onMessage(String msg);
}
