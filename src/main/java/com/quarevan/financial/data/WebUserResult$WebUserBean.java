package com.quarevan.financial.data;

import java.io.Serializable;

/**
 * Serializable holder for the user id carried inside WebUserResult.
 */
public class WebUserResult$WebUserBean
  implements Serializable
{
  long userId;
  
  public long getUserId()
  {
    return this.userId;
  }
}
