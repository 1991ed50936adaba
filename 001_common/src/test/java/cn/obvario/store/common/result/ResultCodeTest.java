/*
 * Unit tests that pin how ResultCode builds results and how StateEnum looks up keys. A success
 * carries code 0000 and its data, and a failure carries 9999 and its message.
 */
package cn.obvario.store.common.result;

import cn.obvario.store.common.enums.StateEnum;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ResultCodeTest {

    @Test
    void successCarriesTheData() {
        ResultCode<String> result = ResultCode.getSuccessReturn("x");
        assertTrue(result.isSuccess());
        assertEquals("0000", result.getCode());
        assertEquals("x", result.getData());
    }

    @Test
    void failureCarriesTheCodeAndMessage() {
        ResultCode<Object> result = ResultCode.getFailure("坏了");
        assertFalse(result.isSuccess());
        assertEquals("9999", result.getCode());
        assertEquals("坏了", result.getMsg());
        // A null code falls back to 9999, so a caller that omits the code still gets a failure
        // code.
        assertEquals("9999", ResultCode.getFailure(null, "m").getCode());
        // Success depends only on the code, so a result built through getFailure with 0000 still
        // reports success.
        assertTrue(ResultCode.getFailure("0000", "m").isSuccess());
    }

    @Test
    void stateEnumLooksUpByKey() {
        assertEquals(StateEnum.Y, StateEnum.getByKey(1));
        assertEquals(StateEnum.N, StateEnum.getByKey(0));
        // An unknown key gives null rather than throwing, so callers must check the result.
        assertNull(StateEnum.getByKey(7));
    }
}
