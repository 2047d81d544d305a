/*
 * Checks the helpers behind a city list. PinyinUtils spells Chinese names in pinyin or reduces
 * them to initials, and PinyinComparator orders SortModel entries by their letters field. Each
 * model in the sort test has only its letters set, and order() joins the sorted letters into one
 * string, so a whole ordering is checked in a single assertion.
 */
package com.example.danger.taiyang.ui.act.citychack;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The city list of SwitchCityAct: names turned into pinyin, grouped by first letter, sorted A-Z with '#' last.
 */
public class CitySortTest {

    private static SortModel city(String letters) {
        SortModel model = new SortModel();
        model.setLetters(letters);
        return model;
    }

    private static String order(List<SortModel> list) {
        StringBuilder sb = new StringBuilder();
        for (SortModel model : list) {
            sb.append(model.getLetters());
        }
        return sb.toString();
    }

    @Test
    public void pinyin_chineseIsSpelledAndOtherCharactersKept() {
        assertEquals("beijing", PinyinUtils.getPingYin("北京"));
        // Spaces around the name do not appear in the spelled result.
        assertEquals("nanjing", PinyinUtils.getPingYin(" 南京 "));
        assertEquals("A8shi", PinyinUtils.getPingYin("A8市"));
    }

    @Test
    public void firstSpell_takesEachCharactersInitialAndDropsPunctuation() {
        assertEquals("bj", PinyinUtils.getFirstSpell("北京"));
        assertEquals("sh", PinyinUtils.getFirstSpell("上海"));
        // The hyphen is dropped, while the Latin A is kept as it stands before the initials h and
        // z.
        assertEquals("Ahz", PinyinUtils.getFirstSpell("A-杭州"));
    }

    @Test
    public void comparator_sortsLettersAToZWithHashLastAndAtFirst() {
        List<SortModel> list = new ArrayList<>();
        for (String letters : new String[]{"S", "#", "B", "Z", "A", "#", "B"}) {
            list.add(city(letters));
        }
        Collections.sort(list, new PinyinComparator());
        // Equal letters stay side by side, and both '#' entries end up after Z.
        assertEquals("ABBSZ##", order(list));

        list.clear();
        for (String letters : new String[]{"#", "C", "@", "A"}) {
            list.add(city(letters));
        }
        Collections.sort(list, new PinyinComparator());
        // Unlike '#', '@' sorts before A.
        assertEquals("@AC#", order(list));
    }
}
