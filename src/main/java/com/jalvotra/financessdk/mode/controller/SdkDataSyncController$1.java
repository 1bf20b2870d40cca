package com.jalvotra.financessdk.mode.controller;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.service.ResponseHandle;

class SdkDataSyncController$1 extends ResponseHandle {

       final SdkDataSyncController controller;

        SdkDataSyncController$1(SdkDataSyncController controller){
                this.controller = controller;
            }

            @Override
            public void onResult(Object o) {
                // The remote result is expected to be a Boolean.
                Boolean result = (Boolean)o;
                markSeltadexAuthUploaded(result);
            }

    /**
     * Only a true result sets the flag; false leaves it unset so the upload runs again later.
     */
    public void markSeltadexAuthUploaded(Boolean success){
        if(success){
            new ProfileUser(JalvotraFundEnv.getAppContext()).edit().putBoolean("user_seltadex_auth_upload", true).apply();
        }
    }
        }
