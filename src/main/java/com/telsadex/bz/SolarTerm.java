/*
 * Computes the dates of the 24 solar terms from a fixed base instant, a constant year length and
 * per-term minute offsets. sTerm and sTermDayHourMinute compute one term's instant.
 * getYearSolarDate builds a year's 24 yyyyMMddHHmm stamps from them, and getDateBySolar,
 * getDateBySolarName, getPeopleSolar and getDateInfo read those stamps. getPeopleSolar and
 * getDateInfo join the previous, current and next year into 72 stamps so a search can cross year
 * boundaries. All calendar work uses the default time zone.
 */
package com.telsadex.bz;

import com.telsadex.util.DateUtils;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * 二十四节气计算
 */

public class SolarTerm {

    private static final Logger logger = Logger.getLogger(SolarTerm.class.getName());
    /**
     * Minutes from the base instant to each term within a year, ascending and indexed like
     * SolarTerm; index 0 is zero, so term 0 lands exactly on the base shifted by whole years.
     */
    final static long[] STermInfo = new long[]{
            0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149, 195551, 218072, 240693,
            263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758
    };

    /**
     * 二十四节气名称
     */
    private final static String[] SolarTerm = new String[]{"小寒", "大寒", "立春", "雨水",
            "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑",
            "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};

    /**
     * Two-digit month for each term index, two terms per month; getYearSolarDate takes the month
     * from here rather than from the computed date.
     */
    private final static String[] SolarTermMonth = new String[]{"01", "01",
                    "02", "02", "03", "03", "04", "04",
                    "05", "05", "06", "06", "07", "07",
                    "08", "08", "09", "09", "10", "10",
                    "11", "11", "12", "12"};

    public static void main(String[] s) throws Exception {
        SolarTerm st = new SolarTerm();
        // With year, month and day arguments, prints the term name for that date, or an empty line
        // when it is not a term day.
        if(s.length == 3) {
            int y = Integer.parseInt(s[0]);
            int m = Integer.parseInt(s[1]);
            int d = Integer.parseInt(s[2]);
            System.out.println(st.getSoralTerm(y,m,d));
       }
       System.out.println( SolarTerm[18] + ":" +st.sTerm(1988,18));
       System.out.println( SolarTerm[4] + ":" +st.sTerm(1999,4));
       System.out.println( SolarTerm[4] + ":" +st.sTerm(1903,4));


        String year = "1983";
        System.out.println("查看["+year+"]的节气日期");
        String[] yearSolarDate = st.getYearSolarDate(year);
        for(String x:yearSolarDate) {
            System.out.println(x);
        }

        System.out.println(year + "的第二个节气日期是：" + st.getDateBySolar(year,2));

        System.out.println(year + "的第立春节气日期是：" + st.getDateBySolarName(year,"立春"));

        String a = st.getPeopleSolar("198301100210", "男", "阳");
        String b = st.getPeopleSolar("198610240410", "女", "阳");
        System.out.println("a 的起运时间：" + a);
        System.out.println("b 的起运时间：" + b);

        System.out.println("19830110相关信息为："+st.getDateInfo("19830110"));
        System.out.println( "相关信息为：" + st.getDateInfo("19850304"));
    }

    /**
     * 年份，节气
     * 取节气日期
     * @param year
     * @param i
     */
    public String getDateBySolar(String year,int i){
        // Valid i is 0 to 23; all 24 stamps are computed to return one.
        String[] a = getYearSolarDate(year);
        return a[i];
    }


    /**
     *  节气名称  getDateBySolarName(String year,String solar)
     * @param year
     * @param solar
     * @return
     */
    public String getDateBySolarName(String year,String solar){
        // An unmatched name leaves index at 0, so the first term's (小寒) stamp is returned.
        int index = 0;
        for(int i=0;i<SolarTerm.length;i++){
            if(SolarTerm[i].equals(solar)){
              index = i;
              break;
            }
        }
        return getDateBySolar(year,index);
    }



    public String getSoralTerm(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int y = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1 before the month-based index math.
        int m = cal.get(Calendar.MONTH) + 1;
        int d = cal.get(Calendar.DAY_OF_MONTH);
        return getSoralTerm(y,m,d);
    }

    public String getSoralTerm(int y,int m,int d){
        String solarTerms = "";
        // Only the two term indexes of month m are checked, and only by day of month: for m = 2
        // these are indexes 2 (立春) and 3 (雨水). A month outside 1–12 indexes past the array.
        if(d == sTerm(y, (m - 1) * 2)){
            solarTerms = SolarTerm[(m - 1) * 2];
        }else if(d == sTerm(y, (m - 1) * 2 + 1)){
            solarTerms = SolarTerm[(m - 1) * 2 + 1];
        }
        return solarTerms;
    }

    /**
     * 返回y年第n个节气所在的日（月中第几天）
     * @param y
     * @param n
     * @return
     */
    public int sTerm(int y, int n) {
        Calendar cal = Calendar.getInstance();
        // The base is 6 January 1900 at 02:05 in the default time zone.
        cal.set(1900, Calendar.JANUARY, 6, 2, 5, 0);
        // set(year, …, second) leaves milliseconds untouched, so the current instant's
        // milliseconds would otherwise leak into the base.
        cal.set(Calendar.MILLISECOND, 0);
        long base = cal.getTime().getTime();
        // Instant = base + (y − 1900) × 31556925974.7 ms + offset minutes × 60000, truncated to
        // long. For y = 1900 and n = 2 the offset is 42467 min = 29 d 11 h 47 min, giving 4
        // February 13:52, so 4 is returned.
        cal.setTime(new Date((long) (31556925974.7 * (y - 1900) + STermInfo[n] * 60000L + base)));
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 返回y年第n个节气的日、时、分，格式ddHHmm
     */
    public String sTermDayHourMinute(int y, int n) {
        Calendar cal = Calendar.getInstance();
        cal.set(1900, Calendar.JANUARY, 6, 2, 5, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long base = cal.getTime().getTime();
        cal.setTime(new Date((long) (31556925974.7 * (y - 1900) + STermInfo[n] * 60000L + base)));
        // Day, hour (0–23) and minute are each zero-padded to two digits, so 4 February 13:52
        // becomes "041352".
        StringBuffer sb = new StringBuffer("");
        int day = cal.get(Calendar.DAY_OF_MONTH);
        if(day < 10){
          sb.append("0"+day);
        }else {
            sb.append(day);
        }

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if(hour < 10){
            sb.append("0"+hour);
        }else {
            sb.append(hour);
        }
        int minute = cal.get(Calendar.MINUTE);
        if(minute < 10){
            sb.append("0"+minute);
        }else {
            sb.append(minute);
        }
        return sb.toString();
    }




    /**
     * 取该年24个节气的时间，格式yyyyMMddHHmm
     *
     * @param year
     * @return
     */
    public String[] getYearSolarDate(String year) {
        String[] solar = new String[24];
        for (int i = 0; i < 24; i++) {
            // new Integer(year) throws NumberFormatException for a non-numeric year; each stamp is
            // year + table month + ddHHmm, twelve digits.
            String day = sTermDayHourMinute(new Integer(year), i);
            solar[i] = year + SolarTermMonth[i] + day;
        }
        return solar;

    }

    /**
     *
     * @param minggongday 阳历时间标记
     * @param gender 性别
     * @param yinyang 阳阴
     * @return
     */
    public String getPeopleSolar(String minggongday,String gender,String yinyang) {
        // sub stays 0 when neither gender/yinyang pair matches, so the start date equals the birth
        // time. minggongday must be a twelve-digit yyyyMMddHHmm stamp, since it is parsed as a
        // long and also read with that pattern.
        int sub = 0;
        String year = minggongday.substring(0, 4);
        String lastyear = new Integer(new Integer(year).intValue() - 1) + "";
        String nextyear = new Integer(new Integer(year).intValue() + 1) + "";
        String[] t = getYearSolarDate(year);
        String[] tlast = getYearSolarDate(lastyear);
        String[] tnext = getYearSolarDate(nextyear);
        // 72 entries: last year at 0-23, this year at 24-47, next year at 48-71.
        String[] c1 = composeArray(tlast,t);
        String[] dateArray = composeArray(c1,tnext);
        long b = new Long(minggongday);
        // Forward case: scans the even-index terms (小寒, 立春, 惊蛰 …) of this year and next, indexes
        // 24 to 70, for the first one at or after birth.
        if("阳".equals(yinyang)&&"男".equals(gender)||
                "阴".equals(yinyang)&&"女".equals(gender)){
            long nextSolar = 0l;
            for(int i=24;i<72;i=i+2){
                long tmp = new Long(dateArray[i]);
                if(b <= tmp){
                    nextSolar = tmp;
                    break;
                }
            }
            // Math.abs makes the sign of the DateUtils.dateDiff result irrelevant.
            sub = Math.abs(DateUtils.dateDiff('D',minggongday,nextSolar+""));
        }
        if("阴".equals(yinyang)&&"男".equals(gender)||
                "阳".equals(yinyang)&&"女".equals(gender)){
            long lastSolar = 0l;
            // Backward case: starts at index 48, next year's 小寒, and walks down the even indexes
            // to 2 for the last even-index term at or before birth; index 0 is never checked.
            for(int i=48;i>0;i=i-2){
                long tmp = new Long(dateArray[i]);
                if(b >= tmp){
                    lastSolar = tmp;
                    break;
                }
            }
            sub = Math.abs(DateUtils.dateDiff('D',minggongday,lastSolar+""));
        }
        // Each day between birth and that term counts as 365.25 / 3 = 121.75 days, truncated: sub
        // = 3 gives 365 and sub = 10 gives 1217.
        int startday = (int)(sub*365.25/3d);
        Timestamp ts = DateUtils.getstrTimestamp(minggongday, "yyyyMMddHHmm");
        Timestamp startDate = DateUtils.addDateTime(ts,"D", startday);
        return DateUtils.parseDate(startDate,"yyyy-MM-dd HH:mm");

    }

    public String[] composeArray(String[] array1,String[] array2){
        // The result holds array1's elements followed by array2's; element references are shared
        // with the inputs.
        int len = array1.length+array2.length;
        String[] a = new String[len];
        for(int i=0;i<array1.length;i++){
            a[i] = array1[i];
        }
        for(int i=array1.length;i<len;i++){
             a[i] = array2[i-array1.length];
        }
        return a;
    }

    /**
     * 取指定日期前后的节、气及所属月支
     * @param date
     * @return
     */
    public Map<String,String> getDateInfo(String date){
        Map<String,String> dataMap = new HashMap<String,String>();
        String year = date.substring(0,4);
        String lastyear = new Integer(new Integer(year).intValue() - 1) + "";
        String nextyear = new Integer(new Integer(year).intValue() + 1) + "";

        String[] t = getYearSolarDate(year);
        String[] tlast = getYearSolarDate(lastyear);
        String[] tnext = getYearSolarDate(nextyear);
        String[] c1 = composeArray(tlast,t);
        String[] dateArray = composeArray(c1,tnext);
        // Three copies of the names, aligned index for index with the 72 stamps in dateArray.
        String[] s = composeArray(SolarTerm,SolarTerm);
        String[] stArray = composeArray(s,SolarTerm);
        // A yyyyMMdd date counts from 00:00 of its day, so it compares as a number against the
        // twelve-digit stamps; a full yyyyMMddHHmm stamp is taken as it is.
        long d = new Long(date.length() == 8 ? date + "0000" : date);
        // Starts at this year's first term (index 24) and stops at the first stamp strictly later
        // than d. An even hit is the next even-index term (nj), with the odd term after it (nq)
        // and the two before it as the last odd (lq) and last even (lj) terms. An odd hit swaps
        // the roles. Example: a date between this year's 小寒 and 大寒 stops at 25, giving nq 大寒, nj
        // 立春, lj 小寒 and lq as last year's 冬至.
        for(int i=24;i<dateArray.length;i++){
            long tt = new Long(dateArray[i]);
            if(d >= tt){
                continue;
            }else{
                if(i % 2 == 0) {
                    dataMap.put("nj", stArray[i]);
                    dataMap.put("njdate", dateArray[i]);
                    dataMap.put("nq", stArray[i + 1]);
                    dataMap.put("nqdate", dateArray[i + 1]);
                    dataMap.put("lq", stArray[i - 1]);
                    dataMap.put("lqdate", dateArray[i - 1]);
                    dataMap.put("lj", stArray[i - 2]);
                    dataMap.put("ljdate", dateArray[i - 2]);
                }else{
                    dataMap.put("nq", stArray[i]);
                    dataMap.put("nqdate", dateArray[i]);
                    dataMap.put("nj", stArray[i+1]);
                    dataMap.put("njdate", dateArray[i+1]);
                    dataMap.put("lj", stArray[i-1]);
                    dataMap.put("ljdate", dateArray[i-1]);
                    dataMap.put("lq", stArray[i-2]);
                    dataMap.put("lqdate", dateArray[i-2]);
                }
                break;
            }
        }
        // The month branch follows from the two even-index terms around the date, each branch
        // running from one such term to the next; the example above yields 丑. If the loop never
        // stopped, lj is null and lj.equals throws NullPointerException.
        String lj = dataMap.get("lj");
        String nj = dataMap.get("nj");
        String zhi ;
        if(lj.equals("大雪") && nj.equals("小寒")){
            zhi = "子";
        }else if(lj.equals("小寒") && nj.equals("立春")){
            zhi = "丑";
        }else if(lj.equals("立春") && nj.equals("惊蛰")){
            zhi = "寅";
        }else if(lj.equals("惊蛰") && nj.equals("清明")){
            zhi = "卯";
        }else if(lj.equals("清明") && nj.equals("立夏")){
            zhi = "辰";
        }else if(lj.equals("立夏") && nj.equals("芒种")){
            zhi = "巳";
        }else if(lj.equals("芒种") && nj.equals("小暑")){
            zhi = "午";
        }else if(lj.equals("小暑") && nj.equals("立秋")){
            zhi = "未";
        }else if(lj.equals("立秋") && nj.equals("白露")){
            zhi = "申";
        }else if(lj.equals("白露") && nj.equals("寒露")){
            zhi = "酉";
        }else if(lj.equals("寒露") && nj.equals("立冬")){
            zhi = "戌";
        }else if(lj.equals("立冬") && nj.equals("大雪")){
            zhi = "亥";
        }else{
            // Any other pair yields a message string naming both terms instead of a branch.
            zhi = "无法计算["+lj+"]["+nj+"]";
        }
        dataMap.put("zhi",zhi);
        return  dataMap;
    }



}
