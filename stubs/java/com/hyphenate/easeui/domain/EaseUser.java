// Stand-in for EaseUI's user entity (the app's chat.domain.RobotUser extends it): keeps the user name.
package com.hyphenate.easeui.domain;

public class EaseUser {

    protected final String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
