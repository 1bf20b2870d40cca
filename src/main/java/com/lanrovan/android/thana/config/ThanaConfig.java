/*
 * Immutable SDK settings built through a fluent Builder: the report URLs, a logger switch and the
 * shake configuration, which ThanaSDK and ThanaManager read during init.
 */
package com.lanrovan.android.thana.config;

import android.text.TextUtils;

import com.lanrovan.android.thana.shake.ShakeConfig;

public class ThanaConfig {

  private String testUrl;
  private String prodUrl;
  private boolean debugEnabled;
  private boolean loggerEnabled;
  private ShakeConfig shakeConfig;

  private ThanaConfig(Builder builder) {
    this.prodUrl = builder.prodUrl;
    this.testUrl = builder.testUrl;
    this.debugEnabled = builder.debugEnabled;
    this.loggerEnabled = builder.loggerEnabled;
    this.shakeConfig = builder.shakeConfig;
  }

  public boolean isLoggerEnabled() {
    return loggerEnabled;
  }

  public String getProdUrl() {
    return prodUrl;
  }

  public String getTestUrl() {
    return testUrl;
  }

  public ShakeConfig getShakeConfig() {
    return shakeConfig;
  }

  public static class Builder {
    private String testUrl;
    private String prodUrl;
    private boolean debugEnabled;
    /**
     * Defaults to true, so ThanaSDK installs the pretty logger unless the caller turns it off.
     */
    private boolean loggerEnabled = true;
    private ShakeConfig shakeConfig;

    public Builder setTestUrl(String testUrl) {
      this.testUrl = testUrl;
      return this;
    }

    public Builder setProdUrl(String prodUrl) {
      this.prodUrl = prodUrl;
      return this;
    }

    public Builder setDebugEnabled(boolean debugEnabled) {
      this.debugEnabled = debugEnabled;
      return this;
    }

    public Builder setLoggerEnabled(boolean loggerEnabled) {
      this.loggerEnabled = loggerEnabled;
      return this;
    }

    public Builder setShakeConfig(ShakeConfig shakeConfig) {
      this.shakeConfig = shakeConfig;
      return this;
    }

    public ThanaConfig build() {
      fillDefaultUrls();
      return new ThanaConfig(this);
    }

    /**
     * A null or empty URL falls back to the fixed default for its environment, so getTestUrl and
     * getProdUrl never return null or empty on a built config. Each URL is checked on its own, so
     * setting only prodUrl still fills testUrl.
     */
    private void fillDefaultUrls() {
      testUrl = !TextUtils.isEmpty(testUrl)
          ? testUrl
          : "http://report-test.example/client/thana/report/upload";

      prodUrl = !TextUtils.isEmpty(prodUrl)
          ? prodUrl
          : "https://report.example/client/thana/report/upload";
    }
  }

}
