/*
 * Request row marked as added, filled at construction with the stored USERID value.
 */
package com.selbeza.shop.bean;

import com.selbeza.shop.utils.UIUtils;

public class UserInfoParam {
	public String name = "newRow";
	public String _state = "added";
	public String UserID;

	public UserInfoParam() {
		this.UserID = UIUtils.getUserInfo("USERID");
	}
}
