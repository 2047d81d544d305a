/*
 * Orders SortModel entries by their letters string: "@" sorts before all others and "#" after all
 * others, while equal letters give 0.
 */
package com.example.danger.taiyang.ui.act.citychack;

import java.util.Comparator;

/**
 *
 * 对List进行排序，实现A - Z 检索
 */
public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getLetters().equals(o2.getLetters()))
        {
            return 0;
        } else if (o1.getLetters().equals("@") || o2.getLetters().equals("#"))
        {
            return -1;
        } else if (o1.getLetters().equals("#") || o2.getLetters().equals("@"))
        {
            return 1;
        } else
        {
            // All other pairs compare by String.compareTo.
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }



}
