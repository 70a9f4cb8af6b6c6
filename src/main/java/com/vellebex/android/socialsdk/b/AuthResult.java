/*
 * Carries the outcome of one authorization step: a type code plus whichever payload the chosen
 * constructor fills. That payload is a sub-code, a token, user info, an exception, an error
 * message or a WeChat code. Fields a constructor does not touch keep their defaults, so callers
 * must check the payload that the type implies for null.
 */
package com.vellebex.android.socialsdk.b;

import com.vellebex.android.socialsdk.a.AuthToken;
import com.vellebex.android.socialsdk.a.UserInfo;

@SuppressWarnings("unused")
public class AuthResult {
  /**
   * Starts as an empty string, unlike the other object fields, which start as null, so
   * getWeChatCode returns null only if null was passed in.
   */
  private String weChatCode = "";
  private int type;
  private int subCode;
  private AuthToken token;
  private String errorMsg;
  private UserInfo user;
  private Exception exception;

  public AuthResult(int type) {
    this.type = type;
  }

  public AuthResult(int type, int subCode) {
    this.type = type;
    this.subCode = subCode;
  }

  public AuthResult(int type, int subCode, AuthToken token) {
    this.type = type;
    this.subCode = subCode;
    this.token = token;
  }

  public AuthResult(int type, int subCode, UserInfo user) {
    this.type = type;
    this.subCode = subCode;
    this.user = user;
  }

  public AuthResult(int type, int subCode, Exception exception) {
    this.type = type;
    this.subCode = subCode;
    this.exception = exception;
  }

  public AuthResult(int type, int subCode, String weChatCode) {
    this.type = type;
    this.subCode = subCode;
    this.weChatCode = weChatCode;
  }

  /**
   * Leaves subCode at 0 and sets no token, exception or code.
   */
  public AuthResult(int type, UserInfo user) {
    this.type = type;
    this.user = user;
  }

  /**
   * Carries only the message; subCode stays 0 and every payload field stays unset.
   */
  public AuthResult(int type, String errorMsg) {
    this.type = type;
    this.errorMsg = errorMsg;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public Exception getException() {
    return exception;
  }

  public AuthToken getToken() {
    return token;
  }

  public int getType() {
    return type;
  }

  public UserInfo getUser() {
    return user;
  }

  public String getWeChatCode() {
    return weChatCode;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public void setException(Exception exception) {
    this.exception = exception;
  }

  public void setToken(AuthToken token) {
    this.token = token;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUser(UserInfo user) {
    this.user = user;
  }

  public void setWeChatCode(String weChatCode) {
    this.weChatCode = weChatCode;
  }
}
