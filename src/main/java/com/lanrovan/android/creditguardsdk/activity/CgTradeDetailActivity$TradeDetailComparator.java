package com.lanrovan.android.creditguardsdk.activity;

import com.lanrovan.creditguard.protocol.vo.TradeDetail;

import java.util.Comparator;

// Orders trade details newest first
class CgTradeDetailActivity$TradeDetailComparator
implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		return compareTradeTime((TradeDetail)o1, (TradeDetail)o2);
	}

	public int compareTradeTime(TradeDetail detail1, TradeDetail detail2)
	{
		// Nulls and equal times compare as equal; Collections.sort is stable, so such rows keep
		// their relative order.
		if ((detail1 == null) || (detail2 == null) || (detail1.tradeTime == null) || (detail2.tradeTime == null) || (detail1.tradeTime.equals(detail2.tradeTime))) {
			return 0;
		}
		// The larger tradeTime sorts first: 200 against 100 gives -1, so 200 precedes 100.
		return detail1.tradeTime.longValue() - detail2.tradeTime.longValue() > 0L ? -1 : 1;
	}
}
