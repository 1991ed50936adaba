/*
 * Fastjson serializer that turns a time value into a LocalDateTime before writing it. Anything
 * whose toString carries a '+' offset is shifted into the JVM's default zone; anything else is
 * parsed from its toString as ISO local time.
 */
package cn.obvario.store.pay.wx.base.serialize;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Locale;

import org.joda.time.DateTime;

public class LocalDateTimeSerialize implements ObjectSerializer {
    /**
     * 将时间对象转换为 LocalDateTime 后写出
     *
     * object 序列化的时间对象
     * fieldName 序列化对象的属性字段
     * fieldType 属性类型
     * @throws IOException
     */
    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {

        // 格式转换
        LocalDateTime localDateTime = null ;
        // The branch is chosen from toString, so a LocalDateTime field takes the second branch and
        // is written back unchanged, while an offset string goes through Joda's DateTime.
        if (object != null && object.toString().contains("+")) {
            //方式一：带时区偏移的时间，转换为系统时区的本地时间
            DateTime dateTime = new DateTime(object);
            long timeInMillis = dateTime.toCalendar(Locale.getDefault()).getTimeInMillis();
            Instant instant = Instant.ofEpochMilli(timeInMillis);
            localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
            serializer.write(localDateTime);
        } else {
            //方式二：ISO 本地时间直接解析
            localDateTime = object == null ? null : LocalDateTime.parse(object.toString());
            // How the result is formatted is left to fastjson's own LocalDateTime handling. A null
            // object reaches serializer.write as null.
            serializer.write(localDateTime);
        }
    }
}
