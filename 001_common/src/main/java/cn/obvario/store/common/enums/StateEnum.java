/*
 * Enabled/disabled flag tied to integer keys 1 and 0, with a key lookup map filled once when the
 * enum class loads.
 */
package cn.obvario.store.common.enums;

import java.util.HashMap;
import java.util.Map;

public enum StateEnum {

	/**启用
	 */
	Y(1,"启用"),

	/**禁用
	 */
	N(0,"禁用");

	private int key;

	private String message;

	public static Map<Integer, StateEnum> MAP = new HashMap<>();

	static {
		for (StateEnum em : StateEnum.values()) {
			MAP.put(em.key, em);
		}
	}

	/**
	 * Returns null for a null key or any key other than 1 or 0.
	 */
	public static StateEnum getByKey(Integer key){
		return MAP.get(key);
	}

	StateEnum(int key, String message) {
		this.key = key;
		this.message = message;
	}

	public int getKey() {
		return key;
	}
}
