package cn.obvario.store.common.base;

/**标准默认值注解常量
 */
public class BaseDefault {

    /**默认字符串
     */
    public static final String DEFAULT = "default";
}
