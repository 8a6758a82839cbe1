/*
 * Holds a week or month card, where cardType is 1 for week and 2 for month, together with its
 * rebate days, total coins and daily rebate coins.
 */
package and.zhima.jiaduobao.index.model;

import com.google.gson.annotations.SerializedName;

public class WeekMonthBean {

    public static final int CARD_TYPE_WEEK = 1;
    public static final int CARD_TYPE_MONTH = 2;
    @SerializedName("pkg_type")
    public int cardType;

    @SerializedName("pkg_name")
    public String cardName;

    /**
     * The latest rebate date arrives as a string, not a parsed date.
     */
    @SerializedName("latest_rebate_date")
    public String lastestTime;

    @SerializedName("rebate_days")
    public int dayTotal;
    @SerializedName("total_coin")
    public long coinTotal;
    @SerializedName("rebate_coin_per_day")
    public long rebateCoin;

}
