/*
 * Creator that rebuilds AbsSavedState.EMPTY_STATE from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The nested super-state must read back as null; otherwise
        // ApiResponseHandler.throwIllegalState is called, and null is returned if that call comes
        // back.
        if (parcel.readParcelable(null) == null) {
            return AbsSavedState.EMPTY_STATE;
        }
        ApiResponseHandler.throwIllegalState("superState must be null");
        return null;
    }

    @Override
    public final Object[] newArray(int i) {
        return new AbsSavedState[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        // Same check as the one-argument overload, but the supplied class loader is used to read
        // the nested parcelable.
        if (parcel.readParcelable(classLoader) == null) {
            return AbsSavedState.EMPTY_STATE;
        }
        ApiResponseHandler.throwIllegalState("superState must be null");
        return null;
    }
}
