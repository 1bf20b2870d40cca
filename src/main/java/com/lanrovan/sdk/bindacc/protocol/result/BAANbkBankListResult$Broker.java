package com.lanrovan.sdk.bindacc.protocol.result;

import org.msgpack.annotation.Message;

/**
 * 支持的券商
 *
 */
@Message
public class BAANbkBankListResult$Broker {

}
