package and.zhima.jiaduobao.index.callback;

import and.zhima.jiaduobao.base.callback.BaseCallback;

public interface StringPairCallback extends BaseCallback {

    /**
     * Delivers two strings. The next text comes first, then the current text.
     */
    void onValues(String nextText, String currentText);

}
