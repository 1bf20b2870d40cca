/*
 * Sends show to a UserToast set by the host. When none is set, it uses a DefaultUserToastImp made
 * with the wrapper, and passing null brings that default back.
 */
package com.quarevan.financial.financesdk.wrap;

import com.quarevan.financial.financesdk.open.UserToast;

public class UserToastWrap implements UserToast {
    private UserToast defaultToast = new DefaultUserToastImp(); ;
    private UserToast delegate;

    public void setDelegate(UserToast delegate) {
        this.delegate = delegate;
    }

    @Override
    public void show(String msg) {
        if (delegate != null) {
            delegate.show(msg);
        } else {
            defaultToast.show(msg);
        }
    }
}
