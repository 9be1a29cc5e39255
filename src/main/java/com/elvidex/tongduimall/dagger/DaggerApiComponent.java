/*
 * Builds an ApiComponent through a Builder; create() does the same as builder().build().
 */
package com.elvidex.tongduimall.dagger;

public final class DaggerApiComponent implements ApiComponent {
  private DaggerApiComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ApiComponent create() {
    return builder().build();
  }

  public static final class Builder {
    private ApiModules apiModules;

    private Builder() {}

    public ApiComponent build() {
      // With no module set, a default ApiModules is created because it needs no arguments, whereas
      // passing null to apiModules throws NullPointerException.
      if (apiModules == null) {
        this.apiModules = new ApiModules();
      }
      return new DaggerApiComponent(this);
    }

    public Builder apiModules(ApiModules apiModules) {
      if (apiModules == null) {
        throw new NullPointerException("apiModules");
      }
      this.apiModules = apiModules;
      return this;
    }
  }
}
