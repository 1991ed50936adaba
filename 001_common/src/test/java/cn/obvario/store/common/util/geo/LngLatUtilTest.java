package cn.obvario.store.common.util.geo;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LngLatUtilTest {

    @Test
    void measuresTheDistanceInMetres() {
        // one degree of longitude on the equator: 6378.137 km * pi / 180
        assertEquals(111319, LngLatUtil.getDistance(0, 0, 1, 0));
        // String coordinates give the same result as numeric ones.
        assertEquals(111319, LngLatUtil.getDistance("0", "0", "1", "0"));
        assertEquals(0, LngLatUtil.getDistance(116.397, 39.908, 116.397, 39.908));
    }

    @Test
    void boxesAPointWithinTheCoverRange() {
        // This is the half-side in latitude degrees: 10 km on a 6365 km radius is 10 / 6365 rad,
        // about 0.09 degrees.
        double degrees = 10 / 6365.0 * 180 / Math.PI;
        TudeRangeBO box = LngLatUtil.tudeRange(120.0, 60.0, 10);
        assertEquals(60.0 - degrees, box.getMinLat(), 1e-9);
        assertEquals(60.0 + degrees, box.getMaxLat(), 1e-9);
        // a degree of longitude at 60 degrees north is half as long, so the box is twice as wide
        assertEquals(120.0 - 2 * degrees, box.getMinLng(), 1e-9);
        assertEquals(120.0 + 2 * degrees, box.getMaxLng(), 1e-9);
    }
}
