package cn.obvario.store.common.util.geo;

/**
 * @description    经纬度相关
 */
public class LngLatUtil {
	
		/** 地球半径 KM */  
	    private static double EARTH_RADIUS = 6378.137;  
	    
	    
	    
	    public static Double parseDubbo(String geostring){
	    	
	    	// Throws NumberFormatException on text that is not a number and NullPointerException
	    	// on null.
	    	return Double.parseDouble(geostring);
	    }
	    
	    
	    /** 
	     * 根据角度计算弧度 
	     * @param d<br />
	     *  角度
	     * @return  
	     *  弧度
	     */  
	    private static double rad (double d) {  
	        return d * Math.PI / 180.0;  
	    }  
	    
	    public static TudeRangeBO tudeRange(Double lng,Double lat,Integer coverRange){
	    	// coverRange is taken as kilometres; a null value throws a NullPointerException on
	    	// unboxing.
	    	Double latDegrees = doLatDegress(coverRange.doubleValue());//算纬度
	    	Double lngDegree = doLngDegress(latDegrees, lat);//算经度
	    	Double minLng = lng - lngDegree;
	    	Double maxLng = lng + lngDegree;
	    	Double minLat = lat - latDegrees;
	    	Double maxLat = lat + latDegrees;
	    	return new TudeRangeBO(minLng, maxLng, minLat, maxLat);
	    }
	    
	    /**
	     * @return  单位 米  精确到 1m
	     */
	    public static double getDistance(String lng1,String lat1,String lng2,String lat2) {
	       double lng1D = parseDubbo(lng1);
	       double lat1D = parseDubbo(lat1);
	       double lng2D = parseDubbo(lng2);
	       double lat2D = parseDubbo(lat2);
	       return getDistance(lng1D, lat1D, lng2D, lat2D);
	    }
	    
	    /** 
	     * 原理: mLatLng1与mLatLng2 为两个经纬度; 
	     * 2  a = lat1 – lat2 为两纬度之差  b = lng1 -lng2 为两经度之差 
	     * 3  6378.137 为地球半径，单位为千米 
	     * 5  lat & lng 用角度表示，最后需要转换为弧度
	     * @param lng1 
	     *  经度A坐标
	     * @param lat1 
	     *  纬度A坐标  
	     * @param lng2 
	     *  经度B坐标
	     * @param lat2 
	     *  纬度B坐标
	     * @return  整数  单位 米  距离计算精确到1m
	     */  
	    public static double getDistance(double lng1, double lat1,  
	            double lng2, double lat2) {
	    	 
	        double radLat1 = rad(lat1);  
	        double radLat2 = rad(lat2);
	        double a = radLat1 - radLat2;  
	        double b = rad(lng1) - rad(lng2); 
	        // Haversine formula for the central angle in radians; s ranges from 0 to pi.
	        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
	                + Math.cos(radLat1) * Math.cos(radLat2)  
	                * Math.pow(Math.sin(b / 2), 2)));  
	        s = s * EARTH_RADIUS;  
	        // Converts km to metres and rounds to whole metres, so the double returned never has a
	        // fractional part.
	        return Math.round(s * 1000);//两个经纬度之间的距离
	    }  
	    
	    
	    /**
	     * 算经度
	     */
	    private static Double doLngDegress(Double latDegrees,Double lat){
	    	
	    	// A degree of longitude shrinks by cos(lat), so the same distance needs more degrees
	    	// away from the equator; lat 60 doubles it. Near the poles cos tends to 0 and the span
	    	// grows without bound.
	    	return latDegrees / Math.cos(lat * Math.PI/180);
	    }
	    
	    /**
	     * 算纬度
	     * @param distance<br />
	     *  距离 单位 千米 KM
	     */
	    private static Double doLatDegress(Double distance){
	    	
	    	// Converts a distance in km to the angle it spans along a meridian: 6365 km of arc is
	    	// 1 radian, so 10 km gives 10/6365*57.2958 ≈ 0.090 degrees. This radius differs from
	    	// EARTH_RADIUS.
	    	double latDegrees = (distance/6365);
	    	latDegrees = latDegrees*(180/Math.PI);
	    	return latDegrees;
	    }

}
