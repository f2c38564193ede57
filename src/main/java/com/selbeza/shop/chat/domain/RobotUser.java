/*
 * Chat user for a robot; the username is stored in lower case.
 */
package com.selbeza.shop.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Robot user entity
 *
 */
public class RobotUser extends EaseUser{

	public RobotUser(String username){
	    super(username.toLowerCase());
	}
}
