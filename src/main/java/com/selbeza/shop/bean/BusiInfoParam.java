/*
 * Request row that carries a university id, with fixed name and state values marking it as added.
 */
package com.selbeza.shop.bean;

public class BusiInfoParam {
	public String name = "newRow";
	public String _state = "added";
	public String UniversityId;
}
