/*
 * Turns a page number and a page size into a zero-based row offset and a clamped size for paged
 * queries.
 */
package cn.obvario.store.common.util;

public class PageNumberUtil {
    /**最小页码
     */
    private static final int MIN_PAGE_NO = 1;

    /**最小条数
     */
    private static final int VALID_NUMBER = 1;

    /**默认条数
     */
    private static final int DEFAULT_NUMBER = 10;

    /**最大条数
     */
    private static final int MAX_NUMBER = 100;

    /**开始条数
     */
    private Integer from;

    /**每页条数
     */
    private Integer number;

    public PageNumberUtil(Integer pageNo, Integer number){

        if(pageNo==null || pageNo < MIN_PAGE_NO){
            pageNo = MIN_PAGE_NO;
        }

        // Null or below 1 becomes 10; above 100 becomes 100.
        if(number==null || number < VALID_NUMBER){
            number=DEFAULT_NUMBER;
        }else if(number > MAX_NUMBER){
            number=MAX_NUMBER;
        }

        // Pages start at 1, e.g. page 3 with 20 per page gives offset 40; page 1 always gives
        // offset 0.
        this.from =(pageNo  - 1) * number;

        this.number = number;
    }

    public Integer getFrom() {
        return from;
    }

    public Integer getNumber() {
        return number;
    }
}
