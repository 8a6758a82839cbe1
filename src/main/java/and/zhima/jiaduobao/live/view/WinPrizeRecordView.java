package and.zhima.jiaduobao.live.view;

import and.zhima.jiaduobao.live.model.LiveWinBean;

import java.util.List;

/**
 * 中奖纪录的界面
 */
public interface WinPrizeRecordView {

    /**
     * On failure the list is null and msg holds the error.
     */
    void onWinPrizeRecords(List<LiveWinBean> records, String msg);
}
