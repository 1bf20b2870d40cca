/*
 * Gson-mapped response wrapper for the JSON fields code, msg and data, set only through the
 * constructor.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 接口的返回数据包装类
 *
 */
class ApiResponse2 {
  @SerializedName("code")
  private final String code;

  @SerializedName("msg")
  private final String message;

  @SerializedName("data")
  private final ResultDetail data;

  public ApiResponse2(String code, String message, ResultDetail data) {
    this.code = code;
    this.message = message;
    this.data = data;
  }
}
