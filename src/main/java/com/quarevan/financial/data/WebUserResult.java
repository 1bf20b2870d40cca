/*
 * Serializable result holding a code and a user bean; only code "0" counts as success, and null
 * counts as failure.
 */
package com.quarevan.financial.data;

import java.io.Serializable;

public class WebUserResult
  implements Serializable
{
  String code;
  WebUserBean user;
  
  public boolean isSuccess()
  {
    return "0".equals(this.code);
  }
  
  public WebUserBean getUser()
  {
    return this.user;
  }

  public static class WebUserBean
    implements Serializable
  {
    long userId;
  
    public long getUserId()
    {
      return this.userId;
    }
  }
}
