package com.finance.shelf.presentation.viewmodel;

import com.finance.shelf.data.entity.FpItemBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A time-limited product (type 0): counts down to its start time. text3 holds the start time and
 * the server's now, in ms; the bean's server timestamp, when set, is the now instead.
 */
public class CountDownProductItemVM extends BaseItemVM {
    private static final Pattern TIME = Pattern.compile("(\\d{12,})[^\\d]+(\\d{12,})");
    public long startTime;
    public long nowTime;

    public CountDownProductItemVM(FpItemBean bean, int rank) {
        super(bean, rank);
        Matcher matcher = TIME.matcher(bean.getText3() == null ? "" : bean.getText3());
        if (matcher.find()) {
            startTime = Long.parseLong(matcher.group(1));
            nowTime = bean.getServerTimestamp() > 0 ? bean.getServerTimestamp() : Long.parseLong(matcher.group(2));
        }
    }

    /** Milliseconds until the start, never below 0. */
    public long getRemainingTime() {
        return Math.max(0, startTime - nowTime);
    }

    @Override
    public int viewType() {
        return 0;
    }
}
