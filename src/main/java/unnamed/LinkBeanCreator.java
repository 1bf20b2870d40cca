/*
 * One Parcelable.Creator shared by sixteen parcel-backed types, chosen by the integer passed to
 * the constructor. createFromParcel and newArray switch on the same code with the same mapping, so
 * an unparceled object and the array made for it have matching classes. Codes 0 to 14 select the
 * TD types in the order listed, and every other value, including negatives, falls through to
 * UserAccountResp.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarevan.financial.user.UserAccountResp;
import com.lanrovan.lib.link.vo.TDMyPositionsData;
import com.lanrovan.lib.link.vo.TDOpenVirtualBrokerData;
import com.lanrovan.lib.link.vo.TDPositionDepositData;
import com.lanrovan.lib.link.vo.TDPositionFinancialData;
import com.lanrovan.lib.link.vo.TDPositionFundData;
import com.lanrovan.lib.link.vo.TDPositionNfnData;
import com.lanrovan.lib.link.vo.TDShareData;
import com.lanrovan.lib.link.vo.TDStockData;
import com.lanrovan.lib.link.vo.TDStockEntrustsData;
import com.lanrovan.lib.link.vo.TDStockTradeData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.lib.link.vo.bean.TDManualStock;
import com.lanrovan.lib.link.vo.bean.TDNbkBank;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginInfo;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginType;

public final class LinkBeanCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, so one creator always produces one class and each parcelable type
     * needs its own instance.
     */
    public final int type;

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                return new TDManualStock(parcel);
            case 1:
                return new TDMyPositionsData(parcel);
            case 2:
                return new TDNbkBank(parcel);
            case 3:
                return new TDNbkBankLoginInfo(parcel);
            case 4:
                return new TDNbkBankLoginType(parcel);
            case 5:
                return new TDOpenVirtualBrokerData(parcel);
            case 6:
                return new TDPositionDepositData(parcel);
            case 7:
                return new TDPositionFinancialData(parcel);
            case 8:
                return new TDPositionFundData(parcel);
            case 9:
                return new TDPositionNfnData(parcel);
            case 10:
                return new TDShareData(parcel);
            case 11:
                return new TDStockData(parcel);
            case 12:
                return new TDStockEntrustsData(parcel);
            case 13:
                return new TDStockTradeData(parcel);
            case 14:
                return new TDVerifyPhoneData(parcel);
            // Type 15 and type -1 both land here and read a UserAccountResp, so an out-of-range
            // code still returns an object rather than failing.
            default:
                return new UserAccountResp(parcel);
        }
    }

    public LinkBeanCreator(int i) {
        this.type = i;

    }

    @Override
    public final Object[] newArray(int i) {
        // Keep this mapping in step with createFromParcel, or the array's element type will differ
        // from the objects being unparceled.
        switch (this.type) {
            case 0:
                return new TDManualStock[i];
            case 1:
                return new TDMyPositionsData[i];
            case 2:
                return new TDNbkBank[i];
            case 3:
                return new TDNbkBankLoginInfo[i];
            case 4:
                return new TDNbkBankLoginType[i];
            case 5:
                return new TDOpenVirtualBrokerData[i];
            case 6:
                return new TDPositionDepositData[i];
            case 7:
                return new TDPositionFinancialData[i];
            case 8:
                return new TDPositionFundData[i];
            case 9:
                return new TDPositionNfnData[i];
            case 10:
                return new TDShareData[i];
            case 11:
                return new TDStockData[i];
            case 12:
                return new TDStockEntrustsData[i];
            case 13:
                return new TDStockTradeData[i];
            case 14:
                return new TDVerifyPhoneData[i];
            default:
                return new UserAccountResp[i];
        }
    }
}
