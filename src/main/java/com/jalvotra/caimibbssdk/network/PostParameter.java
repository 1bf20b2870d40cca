/*
 * A name/value pair used for the multipart text fields. Pairs are ordered by name and then by
 * value, and they are equal when both fields match. For compareTo and equals to work, name and
 * value must both be non-null.
 */
package com.jalvotra.caimibbssdk.network;

public class PostParameter implements Comparable {
  @Override
  public int compareTo(Object o) {
    // Comparing with anything other than a PostParameter throws ClassCastException.
    return this.compareByNameAndValue((PostParameter) o);
  }

  public String name;
  public String value;

  public PostParameter(String name, String value) {
    this.name = name;
    this.value = value;
  }

  /**
   * 根据参数名称以及值来比较
   */
  public int compareByNameAndValue(PostParameter p) {
    // Values are compared as text, not numbers: ("a","2") against ("a","10") gives a positive
    // result, because '2' sorts after '1'.
    int result = name.compareTo(p.name);
    if (result == 0) {
      result = value.compareTo(p.value);
    }
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (null == obj) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    if (obj instanceof PostParameter) {
      PostParameter params = (PostParameter) obj;
      return name.equals(params.name) && value.equals(params.value);
    }
    return false;
  }
}
