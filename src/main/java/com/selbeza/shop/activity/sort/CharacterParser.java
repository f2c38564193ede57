/*
 * Turns Chinese text into lowercase, toneless pinyin for sorting by letter, through one lazily
 * created shared instance that holds a fixed pinyin4j output format. Each character is converted
 * on its own and its first reading is appended, while characters with no reading are copied
 * unchanged.
 */
package com.selbeza.shop.activity.sort;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（用于城市列表按首字母排序）
 */
public class CharacterParser {

    /**
     * Created on the first getInstance call and returned on every later call. The format inside it
     * is configured once, in the constructor.
     */
    private static CharacterParser instance;
    private HanyuPinyinOutputFormat format;

    private CharacterParser() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 返回整句的拼音，非汉字原样保留。如 "北京市" -> "beijingshi"
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        // A null argument gives an empty string rather than an exception.
        if (chs == null) {
            return "";
        }
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String[] pinyins = null;
            try {
                // Returns null for characters such as digits or Latin letters, and may return
                // several readings for one Chinese character. Only index 0 is used below.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                buffer.append(pinyins[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
