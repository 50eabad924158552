/*
 * Orders PhoneBookStuBean entries by studentName with the Chinese-locale Collator.
 */
package cn.dortanor.ybt.ui.phonebook.bean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 孩子 排序
 */
public class ChineseSortJZBean implements Comparator<PhoneBookStuBean>
{
    @Override
    public int compare(PhoneBookStuBean o1, PhoneBookStuBean o2)
    {
        // If either bean or either name is null, -1 is returned, so the first argument is ordered
        // ahead of the second.
        if(null != o1 && null != o1.studentName && null != o2 && null != o2.studentName) {
            String fName = o1.studentName;
            String lName = o2.studentName;
            return Collator.getInstance(Locale.CHINESE).compare(fName,lName);
        }else {
            return -1;
        }
    }
}
