/*
 * Orders PhoneBookItemBean entries by their student names with the Chinese-locale Collator.
 */
package cn.dortanor.ybt.ui.phonebook.bean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 按孩子姓名排序
 */
public class ChineseSortPhoneBookItemBean implements Comparator<PhoneBookItemBean>
{
    @Override
    public int compare(PhoneBookItemBean o1, PhoneBookItemBean o2) {
        // A null first item or a null first name returns 1 and puts it after the other. This check
        // runs before the second item is looked at, so two null-named items also give 1.
        if(null == o1 || null == o1.getStudentName() || null == o1.getStudentName()) {
            return 1;
        }else if(null != o2 && null != o2.getStudentName() && null != o2.getStudentName()) {
            String fName = o1.getStudentName();
            String lName = o2.getStudentName();
            return Collator.getInstance(Locale.CHINESE).compare(fName,lName);
        }else {
            // Reached only when the first item has a name and the second item or its name is null,
            // so the first is ordered ahead.
            return -1;
        }
    }
}
