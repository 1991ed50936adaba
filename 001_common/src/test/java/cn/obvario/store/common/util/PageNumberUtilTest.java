/*
 * Checks how PageNumberUtil turns a page and size into a row offset and count, including its
 * defaults and its cap.
 */
package cn.obvario.store.common.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PageNumberUtilTest {

    @Test
    void computesTheOffsetOfAPage() {
        PageNumberUtil page = new PageNumberUtil(3, 20);
        // From is (page - 1) * size, here (3 - 1) * 20 = 40.
        assertEquals(40, page.getFrom());
        assertEquals(20, page.getNumber());
    }

    @Test
    void fallsBackToTheFirstPageOfTenAndCapsAtAHundred() {
        // A null page and a size of zero fall back to page 1 with 10 rows.
        PageNumberUtil defaults = new PageNumberUtil(null, 0);
        assertEquals(0, defaults.getFrom());
        assertEquals(10, defaults.getNumber());

        PageNumberUtil capped = new PageNumberUtil(2, 500);
        // Size 500 is capped to 100 before the offset is computed, so page 2 starts at (2 - 1) *
        // 100 = 100.
        assertEquals(100, capped.getFrom());
        assertEquals(100, capped.getNumber());
    }
}
