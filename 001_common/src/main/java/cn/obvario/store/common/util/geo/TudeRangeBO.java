/*
 * Immutable latitude/longitude bounding box: the constructor sets all four bounds and only getters
 * follow, so a box never changes after it is built.
 */
package cn.obvario.store.common.util.geo;

/**
 * 经纬度范围
 */
public class TudeRangeBO {

    /**最小经度
     */
    private Double minLng;

    /**最大经度
     */
    private Double maxLng;

    /**最小纬度
     */
    private Double minLat;

    /**最大纬度
     */
    private Double maxLat;

    /**
     * Arguments come longitude first, then latitude, each as minimum then maximum; nothing checks
     * nulls or that a minimum lies below its maximum.
     */
    public TudeRangeBO(Double minLng, Double maxLng, Double minLat, Double maxLat) {
        this.minLng = minLng;
        this.maxLng = maxLng;
        this.minLat = minLat;
        this.maxLat = maxLat;
    }

    public Double getMinLng() {
        return minLng;
    }

    public Double getMaxLng() {
        return maxLng;
    }

    public Double getMinLat() {
        return minLat;
    }

    public Double getMaxLat() {
        return maxLat;
    }
}
