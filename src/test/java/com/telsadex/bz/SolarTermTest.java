/*
 * Checks SolarTerm's lookup of term times as yyyyMMddHHmm strings, its term-on-day query, the
 * luck-start date, the surrounding-term map and the fallbacks for unknown input.
 */
package com.telsadex.bz;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import org.junit.Test;

public class SolarTermTest {

    private final SolarTerm st = new SolarTerm();

    @Test
    public void yearTermsByIndexAndName() {
        // A year yields 24 terms, starting with 小寒 in January.
        String[] terms = st.getYearSolarDate("1983");
        assertEquals(24, terms.length);
        assertEquals("198301060432", terms[0]);
        // Index 2 and the name 立春 must give the same time.
        assertEquals("198302041619", st.getDateBySolar("1983", 2));
        assertEquals("198302041619", st.getDateBySolarName("1983", "立春"));
        // 2007's terms fall 59.3 s into their minute, so the base must not carry the clock's ms.
        assertEquals("200702041149", st.getDateBySolarName("2007", "立春"));
    }

    @Test
    public void termOnDate() {
        assertEquals("小寒", st.getSoralTerm(1983, 1, 6));
        // A day with no term gives an empty string.
        assertEquals("", st.getSoralTerm(1983, 1, 7));
    }

    @Test
    public void startOfLuckBothDirections() {
        // Both cases pass 阳 with opposite genders, so the luck-start span comes from opposite
        // sides of the birth time.
        assertEquals("1991-05-11 02:10", st.getPeopleSolar("198301100210", "男", "阳"));
        assertEquals("1991-10-24 04:10", st.getPeopleSolar("198610240410", "女", "阳"));
    }

    @Test
    public void termsAndMonthBranchAroundDate() {
        // An eight-digit date is accepted. lj and nj hold the previous and next 节 (nj with its
        // time), lq and nq the neighbouring 气, and zhi the month branch.
        Map<String, String> info = st.getDateInfo("19830110");
        assertEquals("小寒", info.get("lj"));
        assertEquals("198301060432", info.get("ljdate"));
        assertEquals("冬至", info.get("lq"));
        assertEquals("大寒", info.get("nq"));
        assertEquals("立春", info.get("nj"));
        assertEquals("198302041619", info.get("njdate"));
        assertEquals("丑", info.get("zhi"));

        // The day before 惊蛰 still belongs to the 寅 month.
        info = st.getDateInfo("19850304");
        assertEquals("立春", info.get("lj"));
        assertEquals("雨水", info.get("lq"));
        assertEquals("惊蛰", info.get("nj"));
        assertEquals("198503052227", info.get("njdate"));
        assertEquals("春分", info.get("nq"));
        assertEquals("寅", info.get("zhi"));
    }

    @Test
    public void fallbacks() {
        // An unknown term name falls back to the year's first term.
        assertEquals("198301060432", st.getDateBySolarName("1983", "无此节气"));
        // An unknown gender returns the birth time reformatted, unchanged.
        assertEquals("1983-01-10 02:10", st.getPeopleSolar("198301100210", "未知", "阳"));
    }
}
