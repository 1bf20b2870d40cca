/*
 * Stages an executor reports, from login through interaction and import to success or failure.
 */
package com.lanrovan.sdk.bindacc.vo;

public enum BAANbkStatus {

    Login,

    LoginProgress,
    SuspendedLoginProgress,

    WaitInteractions,
    EstablishingInteractions,

    LoginSuccessful,

    ImportProgress,
    SuspendedImportProgress,

    ImportSuccessful,
    LoginFailure,
    ImportFailure

}
