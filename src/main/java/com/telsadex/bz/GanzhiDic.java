/*
 * Turns a string of stems and branches into a string of their index numbers, one lookup per
 * character.
 */
package com.telsadex.bz;

import java.util.HashMap;
import java.util.Map;

/**
 * 天干地支序号字典
 */
public class GanzhiDic {
    /**
     * Stems map to one digit 0–9 and branches to two digits 00–11, so 甲子 yields "000".
     */
    public static Map<String,String> ganzhiIndexMap = new HashMap(){{
        put("甲","0");put("乙","1");put("丙","2");put("丁","3");put("戊","4");put("己","5");
        put("庚","6");put("辛","7");put("壬","8");put("癸","9");
        put("子","00");put("丑","01");put("寅","02");put("卯","03");put("辰","04");put("巳","05");
        put("午","06");put("未","07");put("申","08");put("酉","09");put("戌","10");put("亥","11");};
    };

    public String getGanzhiIndex(String ganzhistr){
        StringBuffer sb  = new StringBuffer("");
        if(ganzhistr == null || "".equals(ganzhistr)){
          return sb.toString();
        }else{
            // A character absent from the map gives a null index, which StringBuffer.append writes
            // as the text "null".
            char gza[] = ganzhistr.toCharArray();
            for(char x:gza){
               String index = ganzhiIndexMap.get(x+"");
               sb.append(index);
            }
        }
        return sb.toString();
    }

    public static void main(String[] args){
        GanzhiDic m = new GanzhiDic();

    }

}
