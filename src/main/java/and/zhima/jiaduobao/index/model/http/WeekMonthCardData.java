/*
 * HttpResult subclass whose data field holds a list of WeekMonthBean entries, one per card.
 */
package and.zhima.jiaduobao.index.model.http;

import and.zhima.jiaduobao.index.model.WeekMonthBean;
import and.zhima.jiaduobao.network.model.HttpResult;

import java.util.List;

/**
 * 获取周卡月卡接口
 */
public class WeekMonthCardData extends HttpResult {

    public List<WeekMonthBean> data;

}
