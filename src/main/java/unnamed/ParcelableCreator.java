package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.quarevan.financial.financesdk.data.FundTradeData;

/**
 * Parcelable creator whose type is picked by kind: 3 builds FundTradeData, any other kind
 * LrAccountResp.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 3:
                return new FundTradeData(in);
            default:
                return new LrAccountResp(in);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 3:
                return new FundTradeData[size];
            default:
                return new LrAccountResp[size];
        }
    }
}
