// Stand-in for the AMap search SDK: searches the places in the resource stubs/poi.json by keyword (part of
// the name or address), city and an optional circle, one page at a time. Results come on the main looper
// after searchPOIAsyn() returns, with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        /**
         * The category argument is ignored in this stub, so hits are matched on keyword and city
         * only; the AMap SDK also narrows them by POI type.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusMeters) {
            this.center = center;
            this.radius = radiusMeters;
        }
    }

    private static List<PoiItem> places;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is never used in this stub, which reads its places from a bundled resource
     * rather than calling the AMap search service.
     */
    public PoiSearch(Context context, Query query) throws AMapException {
        if (query == null) {
            throw new AMapException("no query");
        }
        this.query = query;
        load();
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The stub passes 1000 on every search, even when nothing matches; the SDK
                    // passes other codes when the search service fails.
                    listener.onPoiSearched(search(), 1000);
                }
            }
        });
    }

    private PoiResult search() {
        ArrayList<PoiItem> hits = new ArrayList<>();
        for (PoiItem p : places) {
            String c = p.getCityName();
            if ((p.getTitle().contains(query.keyword) || p.getSnippet().contains(query.keyword))
                    && (query.city.isEmpty() || c.contains(query.city) || query.city.contains(c))
                    && (bound == null || distance(bound.center, p.getLatLonPoint()) <= bound.radius)) {
                hits.add(p);
            }
        }
        int from = Math.min(Math.max(0, query.pageNum - 1) * query.pageSize, hits.size());
        return new PoiResult(query, new ArrayList<>(hits.subList(from, Math.min(from + query.pageSize, hits.size()))));
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static synchronized void load() throws AMapException {
        if (places != null) {
            return;
        }
        try (InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream("stubs/poi.json")) {
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<PoiItem> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new PoiItem(o.getString("name"), o.getString("address"), o.getString("city"),
                        new LatLonPoint(o.getDouble("lat"), o.getDouble("lng"))));
            }
            places = list;
        } catch (Exception e) {
            throw new AMapException("POI data unreadable: " + e);
        }
    }
}
