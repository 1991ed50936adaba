/*
 * Fastjson deserializer that reads a JSON value as a string and turns it into a LocalDateTime.
 * Values with a '+' offset are converted into the JVM's default zone; all other values are parsed
 * as ISO local time.
 */
package cn.obvario.store.pay.wx.base.serialize;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Locale;

import org.joda.time.DateTime;

public class LocalDateTimeDeserialize implements ObjectDeserializer {
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        String value = parser.parseObject(String.class);
        LocalDateTime localDateTime = null;
        // The '+' check picks the branch. '2020-06-08T10:34:56+08:00' on a JVM set to UTC becomes
        // 2020-06-08T02:34:56, '2020-06-08T10:34:56' is parsed unchanged, and null stays null.
        if (value != null && value.contains("+")) {
            //方式一：带时区偏移的时间，转换为系统时区的本地时间
            DateTime dateTime = new DateTime(value);
            long timeInMillis = dateTime.toCalendar(Locale.getDefault()).getTimeInMillis();
            Instant instant = Instant.ofEpochMilli(timeInMillis);
            localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
            return (T) localDateTime;
        } else {
            //方式二：ISO 本地时间直接解析
            localDateTime = value == null ? null : LocalDateTime.parse(value);
            return (T) localDateTime;
        }
    }

}
