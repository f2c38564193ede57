/*
 * Holds one rule entry as a serializable bean: three content strings, an option string, a plain
 * content string, two int IDs, an IDs string and a selection flag. Each has a getter and setter
 * that pass the value through unchanged.
 */
package com.selbeza.shop.home.bean;

import java.io.Serializable;

public class UseRule implements Serializable{
	private String GeneralContent;

	public String getGeneralContent() {
		return GeneralContent;
	}

	public void setGeneralContent(String generalContent) {
		GeneralContent = generalContent;
	}

	private String FoodContent;

	public String getFoodContent() {
		return FoodContent;
	}

	public void setFoodContent(String foodContent) {
		FoodContent = foodContent;
	}

	private String RuleContent;

	public String getRuleContent() {
		return RuleContent;
	}

	public void setRuleContent(String ruleContent) {
		RuleContent = ruleContent;
	}

	/**
	 * RuleID and ID are primitive ints, so both read 0 until set and 0 cannot be told apart from a
	 * missing value.
	 */
	private int RuleID;

	public int getRuleID() {
		return RuleID;
	}

	public void setRuleID(int ruleID) {
		RuleID = ruleID;
	}

	/**
	 * IDs is a single string kept apart from the int RuleID and ID, and nothing here splits it or
	 * checks it against them.
	 */
	private String IDs;

	public String getIDs() {
		return IDs;
	}

	public void setIDs(String iDs) {
		IDs = iDs;
	}

	private int ID;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	private String OptionContent;

	public String getOptionContent() {
		return OptionContent;
	}

	public void setOptionContent(String optionContent) {
		OptionContent = optionContent;
	}

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * IsSelect starts false and is read through isIsSelect, with the same doubled prefix as the
	 * field name.
	 */
	private boolean IsSelect;

	public boolean isIsSelect() {
		return IsSelect;
	}

	public void setIsSelect(boolean isSelect) {
		IsSelect = isSelect;
	}

}
