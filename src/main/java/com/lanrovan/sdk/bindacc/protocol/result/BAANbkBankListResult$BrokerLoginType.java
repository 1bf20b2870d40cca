package com.lanrovan.sdk.bindacc.protocol.result;

import org.msgpack.annotation.Message;

/**
 * 券商登录方式
 *
 */
@Message
public class BAANbkBankListResult$BrokerLoginType {
}
