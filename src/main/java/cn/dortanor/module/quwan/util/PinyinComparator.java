/*
 * Sorts QzArea items by pinyin: equal strings tie, "@" goes before every other value, "#" goes
 * after every other value, and all other values use String.compareTo.
 */
package cn.dortanor.module.quwan.util;

import cn.dortanor.module.quwan.bean.QzArea;

import java.util.Comparator;

public class PinyinComparator implements Comparator<QzArea> {

    /*
     * int compare(T o1, T o2) 方法来自 java.util.Comparator; 其定义为:
     * 比较用来排序的两个参数。根据第一个参数小于、等于或大于第二个参数分别返回负整数、零或正整数。
     */
    @Override
    public int compare(QzArea o1, QzArea o2) {
        if (o1.getPinyin().equals(o2.getPinyin())) {
            return 0;
        }
        // Either side can decide the result: "@" vs "b" gives -1, and "b" vs "#" also gives -1.
        if (o1.getPinyin().equals("@") || o2.getPinyin().equals("#")) {//@符合小
            return -1;
        } else if (o1.getPinyin().equals("#") || o2.getPinyin().equals("@")) {
            return 1;
        } else {
            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }

    private String concatPinyinStringArray(String[] pinyinArray) {
        StringBuffer pinyinSbf = new StringBuffer();
        // The private helper joins the array in order; a null or empty array yields an empty
        // string.
        if ((pinyinArray != null) && (pinyinArray.length > 0)) {
            for (int i = 0; i < pinyinArray.length; i++) {
                pinyinSbf.append(pinyinArray[i]);
            }
        }
        return pinyinSbf.toString();
    }

}
