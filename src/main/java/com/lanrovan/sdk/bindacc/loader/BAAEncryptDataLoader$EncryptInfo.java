package com.lanrovan.sdk.bindacc.loader;

import java.security.PublicKey;

public class BAAEncryptDataLoader$EncryptInfo
{
  public String md5;
  public PublicKey publicKey;
}
