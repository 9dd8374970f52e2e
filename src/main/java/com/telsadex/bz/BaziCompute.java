/*
 * Works out the eight characters (year, month, day and hour stems and branches) for a date string,
 * and records that date's lunar date on the instance. The year pillar starts at 立春 and the month
 * branch comes from the solar term, both looked up through SolarTerm. The day pillar counts days
 * from a fixed 甲子 day, and the hour pillar is derived from the day stem. Each call overwrites the
 * stored lunar fields, so the getters and toString report only the latest call.
 */
package com.telsadex.bz;

import com.ibm.icu.util.ChineseCalendar;
import com.telsadex.util.DateUtils;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 八字及农历日期计算
 */
public class BaziCompute {

    /**
     * Stem characters, read by index 0–9.
     */
    private final static String Gan = "甲乙丙丁戊己庚辛壬癸";

    /**
     * Branch characters, read by index 0–11, with 子 at 0.
     */
    private final static String Zhi = "子丑寅卯辰巳午未申酉戌亥";

    /**
     * 最近一次getBaziByDate所给日期的农历年、月、日及是否闰月
     */
    private int year;
    private int month;
    private int day;
    private boolean leap;

    /**
     * 取指定时间的八字：年干、年支、月干、月支、日干、日支、时干、时支，无分隔符
     * @param date
     * @param pattern
     * @return
     */
    public String getBaziByDate(String date, String pattern) {
        Timestamp ts = DateUtils.getstrTimestamp(date, pattern);
        String stamp = DateUtils.parseDate(ts, "yyyyMMddHHmm");
        Calendar cal = Calendar.getInstance();
        cal.setTime(ts);
        SolarTerm st = new SolarTerm();

        // 年柱以立春为界，1984年为甲子
        int y = cal.get(Calendar.YEAR);
        // Both values are yyyyMMddHHmm strings, so comparing them as numbers compares times to the
        // minute.
        if (new Long(stamp) < new Long(st.getDateBySolarName(y + "", "立春"))) {
            y = y - 1;
        }
        // Example: 1983-01-10 is before 1983's 立春 (198302041619), so y=1982. Then (1978)%10=8
        // gives 壬, and (1978)%12=10 gives 戌.
        int yg = (y - 4) % 10;
        int yz = (y - 4) % 12;

        // 月支由节气定；月干由年干起：甲己之年丙寅起，乙庚戊寅，丙辛庚寅，丁壬壬寅，戊癸甲寅
        int mz = Zhi.indexOf(st.getDateInfo(stamp).get("zhi"));
        // Example for 壬戌 year and 丑 month: yg=8 and mz=1, so 8%5*2+2+(1+10)%12 = 6+2+11 = 19, and
        // 19%10 = 9 gives 癸.
        int mg = (yg % 5 * 2 + 2 + (mz + 10) % 12) % 10;

        // 日柱按六十甲子循环，1949-10-01为甲子日
        Calendar gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        gmt.clear();
        gmt.set(1949, Calendar.OCTOBER, 1);
        long base = gmt.getTimeInMillis();
        // The local calendar date is copied into a cleared GMT calendar, so the day count ignores
        // the clock time and daylight-saving shifts.
        gmt.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        int days = (int) ((gmt.getTimeInMillis() - base) / (24 * 60 * 60 * 1000L));
        // Adding 10 (and 12 below) keeps the index non-negative for dates before the base day.
        int dg = (days % 10 + 10) % 10;
        int dz = (days % 12 + 12) % 12;

        // 时支两小时一个，23点起子时；时干由日干起：甲己日甲子起，乙庚丙子，丙辛戊子，丁壬庚子，戊癸壬子
        int hz = (cal.get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
        // Example: day stem 戊 (4) and hour 午 (6) give 4%5*2+6 = 14, and 14%10 = 4 is 戊.
        int hg = (dg % 5 * 2 + hz) % 10;

        ChineseCalendar cc = new ChineseCalendar(ts);
        year = cc.getRelatedYear();
        month = cc.get(ChineseCalendar.MONTH) + 1;
        day = cc.get(ChineseCalendar.DAY_OF_MONTH);
        leap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;

        StringBuffer sb = new StringBuffer("");
        sb.append(Gan.charAt(yg)).append(Zhi.charAt(yz));
        sb.append(Gan.charAt(mg)).append(Zhi.charAt(mz));
        sb.append(Gan.charAt(dg)).append(Zhi.charAt(dz));
        sb.append(Gan.charAt(hg)).append(Zhi.charAt(hz));
        return sb.toString();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * 农历日期，闰月前加“闰”
     */
    public String toString() {
        // Numbers are not zero-padded, so a leap fourth month prints as 2020年闰4月1日.
        return year + "年" + (leap ? "闰" : "") + month + "月" + day + "日";
    }
}
