package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarevan.financial.data.FundData;
import com.quarevan.financial.data.FundTradeData;

/**
 * Parcelable creator whose type is picked by kind: 4 builds FundTradeData, any other kind
 * FundData.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 4:
                return new FundTradeData(in);
            default:
                return new FundData(in);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 4:
                return new FundTradeData[size];
            default:
                return new FundData[size];
        }
    }
}
