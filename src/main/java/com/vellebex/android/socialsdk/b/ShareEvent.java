/*
 * Reports a share outcome on the bus as a result type code and the scene's platform code, plus an
 * optional exception or item id. Fields the chosen constructor does not set stay 0 or null.
 */
package com.vellebex.android.socialsdk.b;

@SuppressWarnings("unused")
public class ShareEvent {
  /**
   * MyShareActivity posts 0 from onResult, 1 from onError, 2 from onCancel and 3 when the platform
   * app is missing.
   */
  private int type;
  private Exception exception;
  private int platform;
  private int id;

  public ShareEvent(int type, int platform) {
    this.type = type;
    this.platform = platform;
  }

  public ShareEvent(int type, int platform, int id) {
    this.type = type;
    this.platform = platform;
    this.id = id;
  }

  public ShareEvent(int type, int platform, Exception exception) {
    this.type = type;
    this.platform = platform;
    this.exception = exception;
  }

  public Exception getException() {
    return exception;
  }

  public int getId() {
    return id;
  }

  public int getPlatform() {
    return platform;
  }

  public int getType() {
    return type;
  }

  public void setException(Exception exception) {
    this.exception = exception;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setPlatform(int platform) {
    this.platform = platform;
  }

  public void setType(int type) {
    this.type = type;
  }
}
