/*
 * Checks the eight characters and lunar-date state from BaziCompute, and the bone weight and
 * zodiac animal from ChengguDic, for fixed birth times.
 */
package com.telsadex.bz;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import org.junit.Test;

public class BaziComputeTest {

    @Test
    public void eightCharactersAndLunarDate() {
        BaziCompute b = new BaziCompute();
        assertEquals("壬戌癸丑戊戌戊午", b.getBaziByDate("1983-01-10 12:34", "yyyy-MM-dd HH:mm"));
        // The lunar parts are concatenated without padding: 1982, 11 and 27 give 19821127.
        assertEquals("19821127", b.getYear() + "" + b.getMonth() + b.getDay());

        assertEquals("庚子辛巳丙寅壬辰", b.getBaziByDate("2020-05-23 08:00", "yyyy-MM-dd HH:mm"));
        assertEquals("2020年闰4月1日", b.toString());
    }

    @Test
    public void boneWeightAndAnimal() {
        // The result map is read by the keys weight and animal.
        Map<String, String> r = new ChengguDic().weightGuzhong("1983-01-10 12:34", "yyyy-MM-dd HH:mm");
        assertEquals("36", r.get("weight"));
        assertEquals("狗", r.get("animal"));
    }
}
