package com.quarevan.financial.data;

import java.io.Serializable;

public class WebUserResult
  implements Serializable
{
  String code;
  WebUserResult$WebUserBean user;
  
  public boolean isSuccess()
  {
    // Success only when code is exactly "0"; a null code counts as failure.
    return "0".equals(this.code);
  }
  
  public WebUserResult$WebUserBean getUser()
  {
    return this.user;
  }
}
