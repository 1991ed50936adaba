/*
 * Checks the relative day words that DateTimeFormatterUtil produces. Every date is built from the
 * current day, so the expectations hold whatever day the tests run.
 */
package cn.obvario.store.common.util;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class DateTimeFormatterUtilTest {

    private final LocalDate today = LocalDate.now();

    @Test
    void namesRecentDaysAndFormatsOlderOnes() {
        // Today, yesterday and the day before give fixed words, and only older dates are rendered
        // through the formatter passed in, as the ten-day case shows.
        assertEquals("今天", DateTimeFormatterUtil.getDataDf(today, DateTimeFormatterUtil.dateDf));
        assertEquals("昨天", DateTimeFormatterUtil.getDataDf(today.minusDays(1), DateTimeFormatterUtil.dateDf));
        assertEquals("前天", DateTimeFormatterUtil.getDataDf(today.minusDays(2), DateTimeFormatterUtil.dateDf));
        LocalDate older = today.minusDays(10);
        assertEquals(older.format(DateTimeFormatterUtil.dateZhDf), DateTimeFormatterUtil.getDataDf(older, DateTimeFormatterUtil.dateZhDf));
        // A null date with a null formatter yields null instead of throwing.
        assertNull(DateTimeFormatterUtil.getDataDf(null, null));
    }

    @Test
    void labelsWeekDaysAroundToday() {
        assertEquals("今天", DateTimeFormatterUtil.getWeekDf(today));
        // The second argument is the weekday prefix, but days within two of today still get
        // relative words instead.
        assertEquals("前天", DateTimeFormatterUtil.getWeekDf(today.minusDays(2), "周"));
        assertEquals("明天", DateTimeFormatterUtil.getWeekDf(today.plusDays(1), "周"));
        assertEquals("后天", DateTimeFormatterUtil.getWeekDf(today.plusDays(2), "周"));
        // Starting three days ahead gets past the relative words, so the plain weekday label
        // appears. On a Friday, for example, plusDays(3) is Monday and nextOrSame(SUNDAY) gives
        // the Sunday after it.
        LocalDate sunday = today.plusDays(3).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
        // With no prefix, the label takes the long 星期 form, and Sunday reads as 星期天.
        assertEquals("星期天", DateTimeFormatterUtil.getWeekDf(sunday));
        LocalDate wednesday = today.plusDays(3).with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY));
        assertEquals("周三", DateTimeFormatterUtil.getWeekDf(wednesday, "周"));
    }
}
