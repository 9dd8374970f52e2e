/*
 * Checks that GanzhiDic maps a stem-branch pair to a code: the stem index, then a two-digit branch
 * index.
 */
package com.telsadex.bz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GanzhiDicTest {

    private final GanzhiDic dic = new GanzhiDic();

    @Test
    public void indexCodes() {
        assertEquals("000", dic.getGanzhiIndex("甲子"));
        assertEquals("911", dic.getGanzhiIndex("癸亥"));
    }

    @Test
    public void emptyOrNullGivesEmpty() {
        assertEquals("", dic.getGanzhiIndex(""));
        // Empty and null input both give an empty string, not an exception.
        assertEquals("", dic.getGanzhiIndex(null));
    }
}
