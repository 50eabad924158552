/*
 * Checks the labels PunchinMode.punchinMode gives for mode codes 2 (workdays), 3 (weekends), 1
 * (every day) and -1, which is also labelled every day.
 */
package cn.dortanor.module.clock.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PunchinModeTest {

    @Test
    public void labelsWorkdaysWeekendsAndEveryDay() {
        assertEquals("工作日", PunchinMode.punchinMode(2));
        assertEquals("周末", PunchinMode.punchinMode(3));
        assertEquals("每天", PunchinMode.punchinMode(1));
        assertEquals("每天", PunchinMode.punchinMode(-1));
    }
}
