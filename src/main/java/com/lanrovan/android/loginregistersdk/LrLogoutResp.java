package com.lanrovan.android.loginregistersdk;

import unnamed.LogoutResponse;

/** The account server's answer to a logout (/logout/out). */
public class LrLogoutResp extends LogoutResponse {
}
