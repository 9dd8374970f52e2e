/*
 * Weighs a birth date by summing four table values, one each for the year pillar, month number,
 * day number and hour branch, and names the zodiac animal of the year branch. weightGuzhong calls
 * BaziCompute.getBaziByDate first and then reads getMonth and getDay from that same instance. The
 * pillar string supplies the year pair (characters 0–1), the year branch (character 1) and the
 * hour branch (character 7). The static tables are public and mutable, and every caller shares
 * them.
 */
package com.telsadex.bz;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class ChengguDic {

    private static final Logger logger = Logger.getLogger(ChengguDic.class.getName());

    /**
     * Year weights keyed by two-character stem-branch pairs, held as decimal strings that
     * weightGuzhong parses with new Integer.
     */
    public static Map<String,String> yearminggong = new HashMap(){{
            put("乙卯","8");put("甲申","5");put("己巳","5");put("壬申","7");put("癸巳","7");
            put("己未","6");put("戊子","15");put("壬辰","10");put("戊戌","14");put("戊辰","12");
            put("壬子","5");put("乙未","6");put("辛卯","19");put("庚子","7");put("辛亥","17");
            put("辛丑","7");put("庚申","8");put("壬寅","9");put("丁巳","6");put("丁丑","8");
            put("庚午","9");put("辛巳","6");put("乙巳","7");put("壬午","8");put("己酉","5");
            put("辛酉","16");put("壬戌","10");put("庚戌","9");put("乙酉","15");put("己丑","7");
            put("丁卯","7");put("丙午","13");put("戊申","14");put("癸未","7");put("己亥","9");
            put("庚辰","12");put("甲辰","8");put("乙亥","9");put("癸丑","7");put("丙戌","6");
            put("辛未","8");put("丙申","5");put("丁亥","16");put("丙辰","8");put("甲寅","12");
            put("甲子","12");put("丙子","16");put("甲戌","15");put("戊寅","8");put("己卯","19");
            put("戊午","19");put("丁酉","14");put("癸亥","6");put("乙丑","9");put("丙寅","6");
            put("癸卯","12");put("庚寅","9");put("丁未","5");put("甲午","15");put("癸酉","8");}};

    /**
     * Keys are the month number with no leading zero, matching the getMonth()+"" lookup; a month
     * outside 1–12 finds null.
     */
    public static Map<String,String> monthminggong = new HashMap(){{
            put("3","18");put("2","7");put("10","8");put("1","6");put("7","9");put("6","16");
            put("5","5");put("4","9");put("9","18");put("8","15");put("11","9");put("12","5");}};

    /**
     * Covers days 1 to 30 only, so day 31 or any other key returns null.
     */
    public static Map<String,String> dayminggong = new HashMap(){{
            put("19","5");put("17","9");put("18","18");put("15","10");put("16","8");put("13","8");
            put("14","17");put("11","9");put("12","17");put("21","10");put("20","15");put("22","9");
            put("23","8");put("24","9");put("25","15");put("26","18");put("27","7");put("28","8");
            put("29","16");put("3","8");put("2","10");put("10","16");put("1","5");put("30","6");
            put("7","8");put("6","15");put("5","16");put("4","15");put("9","8");put("8","16");

    }};

    /**
     * Keyed by the single hour branch character taken from position 7 of the pillar string.
     */
    public static Map<String,String> hourminggong = new HashMap(){{
            put("未","8");put("巳","16");put("亥","6");put("酉","9");put("子","16");put("丑","6");
            put("卯","10");put("寅","7");put("辰","9");put("申","8");put("戌","6");put("午","10");
            }};

    public static Map<String,String> zhiAnimal = new HashMap(){{
        put("子","鼠");put("丑","牛");put("寅","虎");put("卯","兔");put("辰","龙");put("巳","蛇");
        put("午","马");put("未","羊");put("申","猴");put("酉","鸡");put("戌","狗");put("亥","猪");
    }};

    public static void main(String[] arg){
        BaziCompute tmp = new BaziCompute();
        String bazi = tmp.getBaziByDate("1983-01-10 12:34","yyyy-MM-dd HH:mm");
        System.out.println();
        System.out.println("此人农历的日期【"+ tmp.toString()+"】");
        System.out.println(tmp.getYear()+""+tmp.getMonth()+tmp.getDay());
        // String.subSequence returns a String, so it matches the String keys and the casts below
        // succeed; main only prints the four values and never sums them.
        String y = yearminggong.get(bazi.subSequence(0,2));
        String m = monthminggong.get(tmp.getMonth()+"");
        String d = dayminggong.get(tmp.getDay()+"");
        String hourzhi = (String)bazi.subSequence(7,8);
        String h = hourminggong.get(hourzhi);
        System.out.println(y+","+m+","+d+","+h);
    }

    public Map<String,String> weightGuzhong(String birthday,String pattern){
        Map<String,String> tmpM = new HashMap<String,String>();
        BaziCompute tmp = new BaziCompute();
        String bazi = tmp.getBaziByDate(birthday,pattern);
        String y = yearminggong.get(bazi.subSequence(0,2));
        String m = monthminggong.get(tmp.getMonth()+"");
        String d = dayminggong.get(tmp.getDay()+"");
        String hourzhi = (String)bazi.subSequence(7,8);
        String h = hourminggong.get(hourzhi);
        // A missed lookup leaves null, and new Integer(null) throws NumberFormatException.
        // Example: pillar 甲子, month 1, day 1 and hour 子 give 12 + 6 + 5 + 16 = 39.
        int weight = new Integer(y)+new Integer(m)+new Integer(d)+new Integer(h);
        tmpM.put("weight",weight+"");
        String yearzhi = (String)bazi.subSequence(1,2);
        // The value is null when the year branch is not one of the twelve keys.
        tmpM.put("animal",findAnimalByYearzhi(yearzhi));
        return tmpM;
    }

    public String findAnimalByYearzhi(String yearzhi){
      return zhiAnimal.get(yearzhi);
    }

}
