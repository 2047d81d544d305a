/*
 * Converts Chinese text to toneless lowercase pinyin with pinyin4j, either as full syllables or as
 * one initial letter per character. The two static methods are independent and keep no shared
 * state. Each builds its own output format and walks the input one char at a time. A character
 * with several readings always contributes only its first reading.
 */
package com.example.danger.taiyang.ui.act.citychack;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * 汉字转换成拼音
     */
    public static String getPingYin(String source) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);//设置大小写格式
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);//设置声调
        format.setVCharType(HanyuPinyinVCharType.WITH_V);//ü 用 v 表示
        // Trimming comes first, so leading and trailing spaces are dropped while inner spaces pass
        // through unchanged; a null source throws here.
        char[] sourceChar = source.trim().toCharArray();//转换为char数组
        String result = "";
        //遍历char数组
        try {
            for (int i=0, len = sourceChar.length;i<len;i++) {
                char word = sourceChar[i];
                // Only the basic CJK block U+4E00–U+9FA5 is converted; for example "北京a" gives
                // "beijinga".
                if(Character.toString(word).matches("[\\u4E00-\\u9FA5]+")){
                    String[]  temp = PinyinHelper.toHanyuPinyinStringArray(word, format);
                    // 如果字符是中文,则将中文转为汉语拼音
                    result += temp[0] ;// 将汉语拼音连接起来
                }else {
                    result +=Character.toString(word);//如果字符不是中文,则不转换,
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // On a format error the loop stops and the pinyin built so far is returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取每个汉字拼音的首字母
     *
     * @param inputString 要转换的字符串
     * @return 返回后的字符串
     */
    public static String getFirstSpell(String inputString)
    {
        StringBuffer sb = new StringBuffer();
        char[] input = inputString.toCharArray();
        // 汉语拼音格式输出类
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        // 大小写方式
        outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        // Any char above 128 is sent to pinyin4j, and those with no reading (null array) are
        // skipped.
        for (int i = 0; i < input.length; i++)
        {
            // 非 ASCII 字符按汉字处理
            if (input[i] > 128)
            {
                try
                {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i],
                            outputFormat);
                    // 转换成功则追加转换后的拼音字母 否则跳过
                    if (temp != null)
                    {
                        // Only the first letter of the first reading is kept, so "北" gives "b".
                        sb.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e)
                {
                    e.printStackTrace();
                }
            } else
            {
                sb.append(input[i]);
            }
        }
        // \W strips everything but ASCII letters, digits and underscore, so "北京 市!" becomes "bjs";
        // ASCII letters keep their case.
        String result = sb.toString().replaceAll("\\W", "").trim();
        return result;
    }

}
