/*
 * Orders cities by first letter for an indexed list: "@" sorts before other letters, "#" after
 * them, the rest in String order; cities sharing a letter compare equal.
 */
package com.selbeza.shop.activity.sort;

import com.selbeza.shop.bean.City;

import java.util.Comparator;

// 用来对城市进行排序，城市选择界面右侧有字母索引
public class CityComparator implements Comparator<City> {
	
	@Override
	public int compare(City o1, City o2) {
		if (o1.getFirstLetter().equals(o2.getFirstLetter())) {
			return 0;
		} else if (o1.getFirstLetter().equals("@")
				|| o2.getFirstLetter().equals("#")) {
			return -1;
		} else if (o1.getFirstLetter().equals("#")
				|| o2.getFirstLetter().equals("@")) {
			return 1;
		} else {
			return o1.getFirstLetter().compareTo(o2.getFirstLetter());
		}
	}
}
