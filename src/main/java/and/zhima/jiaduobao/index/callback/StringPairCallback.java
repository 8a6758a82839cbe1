package and.zhima.jiaduobao.index.callback;

import and.zhima.jiaduobao.base.callback.BaseCallback;

public interface StringPairCallback extends BaseCallback {

    /**
     * Delivers the invite code, or on failure a null code and the error message.
     */
    void onValues(String code, String msg);

}
