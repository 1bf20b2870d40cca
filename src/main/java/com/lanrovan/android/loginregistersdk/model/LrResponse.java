package com.lanrovan.android.loginregistersdk.model;

import unnamed.ApiResponse3;

/** A response of the account server: businessCode (0 = success) and errorMsg, parsed by ApiResponse3. */
public class LrResponse extends ApiResponse3 {
}
