package com.lanrovan.sdk.bindacc.config;

/**
 * Boxed flags, so each may be null as well as true or false.
 */
public class BAAMandatoryChooseConfig {

    public Boolean brokerMandatory;

    public Boolean ebankMandatory;

    public Boolean nbkMandatory;

    public Boolean taobaoMandatory;


}
