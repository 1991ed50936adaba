/*
 * Abstract base that gives subclasses Serializable with a fixed serialVersionUID.
 */
package cn.obvario.store.common.base;

import java.io.Serializable;

/**序列化基类
 */
public abstract class BaseSerializable implements Serializable {

	private static final long serialVersionUID = 1L;
}
