package com.vellebex.android.socialsdk.a;

/**
 * The profile a platform hands back on sign-in, carried by AuthResult. type is the platform the
 * login screens read (3 = QQ, other = WeChat); token holds the platform's union id.
 */
public class UserInfo {
    private final int type;
    private final String name;
    private final String avatar;
    private final int gender;
    private final String province;
    private final String city;
    private final AuthToken token;

    public UserInfo(int type, String name, String avatar, int gender, String province, String city, AuthToken token) {
        this.type = type;
        this.name = name;
        this.avatar = avatar;
        this.gender = gender;
        this.province = province;
        this.city = city;
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public AuthToken getToken() {
        return token;
    }
}
