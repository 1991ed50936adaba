/*
 * Turns cache values into Kryo bytes and back, writing the class with each object so that
 * deserialize rebuilds the concrete type without being told it. Each thread gets its own Kryo
 * instance, because Kryo is not thread-safe. Errors are logged and not thrown: serialize then
 * yields an empty array and deserialize yields null. A null value serializes to an empty array and
 * an empty array reads back as null, so the two round-trip.
 */
package cn.obvario.store.redis.serializer;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.ByteArrayOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.data.redis.serializer.SerializationException;

public class KryoRedisSerializer<T> implements RedisSerializer<T> {
	private Logger logger = LoggerFactory.getLogger(getClass());

	public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
	private static final ThreadLocal<Kryo> kryos = ThreadLocal.withInitial(Kryo::new);

	private Class<T> clazz;

	public KryoRedisSerializer(Class<T> clazz) {
		this.clazz = clazz;
	}

	@Override
	public byte[] serialize(T t) throws SerializationException {
		if (t == null) {
			return EMPTY_BYTE_ARRAY;
		}
		byte[] bs;
		Kryo kryo = kryos.get();
		// With reference tracking off, a shared object is written once per occurrence and a cyclic
		// graph cannot be written.
		kryo.setReferences(false);
		kryo.register(clazz);

		try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
				Output output = new Output(baos)) {
			kryo.writeClassAndObject(output, t);
			output.flush();
			bs = baos.toByteArray();
		} catch (Exception e) {
			bs = EMPTY_BYTE_ARRAY;
			logger.error(e.getMessage(), e);
		}
		return bs;
	}

	@SuppressWarnings({ "resource" })
	@Override
	public T deserialize(byte[] bytes) throws SerializationException {
		if (bytes == null || bytes.length <= 0) {
			return null;
		}
		Kryo kryo = kryos.get();
		kryo.setReferences(false);
		kryo.register(clazz);
		try (Input input = new Input(bytes)) {
			return (T) kryo.readClassAndObject(input);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

}
