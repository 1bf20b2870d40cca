package com.quarevan.financial.util.neutron;

public final class LoginNeutronHelper {

    public interface LoginNeutronCallBack {
        void onResult(boolean login);
    }
}
