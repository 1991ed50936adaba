/*
 * Shared date patterns, plus helpers that describe a LocalDate relative to the system-clock date.
 * getDataDf turns today and the two previous days into words and formats any other date with the
 * pattern given. getWeekDf also names tomorrow and the day after, and for other dates joins a
 * prefix to a weekday name looked up in the nested enum's map. Both helpers return null when the
 * date passed in is null.
 */
package cn.obvario.store.common.util;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

public class DateTimeFormatterUtil {

    public static final DateTimeFormatter dateTimeDf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static final DateTimeFormatter dateDf = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public static final DateTimeFormatter dateTimeFmt = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    public static final DateTimeFormatter dateZhDf = DateTimeFormatter.ofPattern("yyyy年MM月dd日");

    public static final DateTimeFormatter dateShortDf = DateTimeFormatter.ofPattern("MM-dd");

    public static final DateTimeFormatter dateShortDf1 = DateTimeFormatter.ofPattern("MM月dd日");

    public static final DateTimeFormatter dateShortHM = DateTimeFormatter.ofPattern("HH:mm");

    public static String getDataDf(LocalDate oldData, DateTimeFormatter df) {
        LocalDate nowData = LocalDate.now();
        if (nowData == null || oldData == null) {
            return null;
        }
        // Relative to the system-clock date; older dates are written with df, e.g. 03-05 for
        // dateShortDf.
        if (nowData.equals(oldData)) {
            return "今天";
        } else {
            // Only past dates get relative words; a future date falls through to df.
            if (nowData.equals(oldData.plusDays(1))) {
                return "昨天";
            } else if (nowData.equals(oldData.plusDays(2))) {
                return "前天";
            }else{
                return oldData.format(df);
            }
        }

    }
    /**
     * Package-private shortcut that uses 星期 as the prefix.
     */
    static String getWeekDf(LocalDate date){
        return getWeekDf(date,"星期");
    }
    /**
     * Checks run in order: today, the two past days, then the two coming days; e.g. with today a
     * Wednesday, a date three days ahead is a Saturday and yields the prefix followed by 六.
     */
    public static String getWeekDf(LocalDate date,String prefix){
        LocalDate nowData = LocalDate.now();
        if (nowData == null || date == null) {
            return null;
        }
        if (nowData.equals(date)) {
            return "今天";
        } else {
            if (nowData.equals(date.plusDays(1))) {
                return "昨天";
            } else if (nowData.equals(date.plusDays(2))) {
                return "前天";
            } else if(nowData.equals(date.minusDays(1))) {
                return "明天";
            } else if(nowData.equals(date.minusDays(2))) {
                return "后天";
            } else{
                // getValue runs from 1 for Monday to 7 for Sunday, matching the weekDay keys, so
                // the lookup finds an entry for every date.
                Integer week = date.getDayOfWeek().getValue();
                return  prefix + WeekEnum.MAP.get(week).des;
            }
        }
    }
    /**
     * 周
     */
    enum WeekEnum{

        MONDAY("MONDAY",1,"一"),
        TUESDAY("TUESDAY",2,"二"),
        WEDNESDAY("WEDNESDAY",3,"三"),
        THURSDAY("THURSDAY",4,"四"),
        FRIDAY("FRIDAY",5,"五"),
        SATURDAY("SATURDAY",6,"六"),
        SUNDAY("SUNDAY",7,"天"),
        ;
        /**
         * Filled by the static block below, keyed by weekDay.
         */
        public static Map<Integer,WeekEnum> MAP = new HashMap<>();
        private String code;
        /**
         * 数字 用1~7表示
         */
        private Integer weekDay;
        private String des;
        public String getCode(){
            return this.code;
        }
        public Integer getWeekDay(){
            return this.weekDay;
        }
        public String getDes(){
            return this.des;
        }
        WeekEnum(String code,Integer weekDay,String des){
            this.code=code;
            this.weekDay=weekDay;
            this.des=des;
        }
        static {
            for(WeekEnum em : WeekEnum.values()){
                MAP.put(em.weekDay,em);
            }
        }

    }
}
