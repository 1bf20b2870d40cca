package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.data.DisplayItem;
import com.sdk.finances.http.BaseBean;
import com.sdk.finances.http.model.FpItemBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带倒计时的列表数据项
 */
public class FinanceListFragment$CountDownDisplayItem extends DisplayItem {

    long endTime;
    Pattern pattern;
    long currentTime;

    public FinanceListFragment$CountDownDisplayItem(int viewType, Object data) {
        super(viewType, data);
        // Needs two runs of at least 12 digits separated by one or more non-digits. Group 1 is the
        // end time and group 2 the fallback current time.
        pattern = Pattern.compile("(\\d{12,})[^\\d]+(\\d{12,})");

        if ((data instanceof FpItemBean)) {
            String text3 = ((FpItemBean) data).getText3();

            // 匹配text3中两个12位以上的数字
            Matcher matcher = pattern.matcher(text3);
            // Without a match, endTime and currentTime both stay 0 and getRemainingTime returns 0.
            if (matcher.find()) {
                endTime = FpListFragment.parseLong(matcher.group(1));
                // 优先使用服务器时间戳，否则取第二个数字
                if (((FpItemBean) data).getServerTimestamp() > 0) {
                    currentTime = ((FpItemBean) data).getServerTimestamp();
                } else {
                    currentTime = FpListFragment.parseLong(matcher.group(2));
                }
                // 加上本地时间与数据时间戳的差值
                currentTime = (currentTime + getServerClockOffset());
            }
        }
    }

    /**
     * 获取本地时间与服务器时间的差值
     * @return 差值，不大于0时返回0
     */
    private long getServerClockOffset() {
        Object innerData = getData();
        if (innerData instanceof BaseBean) {
            long serverTime = ((BaseBean) innerData).getTimestamp();
            if (serverTime > 0) {
                // Example: now 1,000,005,000 and timestamp 1,000,000,000 give 5000, moving
                // currentTime 5 s forward. A negative delta is treated as 0.
                long delta = System.currentTimeMillis() - serverTime;
                if (delta > 0) {
                    return delta;
                }
            }
        }

        return 0;
    }

    /**
     * 获取当前的剩余时间
     * @return 剩余时间
     */
    public long getRemainingTime() {
        long offset = endTime - currentTime;
        // Example: endTime 10,000 with currentTime 12,000 gives 0, never a negative value.
        if (offset <= 0) {
            // 表示已经结束
            offset = 0;
        }
        return offset;
    }
}
