/*
 * A one-method display contract, implemented by UserToastWrap and DefaultUserToastImp.
 */
package com.quarevan.financial.financesdk.open;

/**
 * 简单的业务弹窗
 */
public interface UserToast {
    void show(String msg);
}
