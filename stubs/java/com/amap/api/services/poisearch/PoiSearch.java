/*
 * Stand-in for the AMap search SDK (not served by any registry):
 * com.amap.api.services.poisearch.PoiSearch. Searches the stand-in POI table (LocalPoiData) by
 * keyword, category, city and distance from the bound's centre.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * POI search service; answers on the main thread.
 */
public class PoiSearch {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setQuery(Query query) {
        mQuery = query;
    }

    public Query getQuery() {
        return mQuery;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    /**
     * Searches with the current query and bound; the listener gets the page asked for.
     */
    public void searchPOIAsyn() {
        final Query query = mQuery;
        final SearchBound bound = mBound;
        // The whole search runs at once on the calling thread and only the listener call is posted
        // to the main looper, unlike the real service, which searches over the network in the
        // background.
        final PoiResult result = query == null ? null : search(query, bound);
        final int code = result == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onPoiSearched(result, code);
            }
        });
    }

    private static boolean matchesKeyword(LocalPoiData.Entry entry, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String text = (entry.name + " " + entry.address + " " + entry.type + " " + entry.district)
                .toLowerCase(Locale.ROOT);
        for (String word : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static boolean matchesCategory(LocalPoiData.Entry entry, String category) {
        if (category == null || category.isEmpty()) {
            return true;
        }
        for (String type : category.split("\\|")) {
            if (!type.isEmpty() && entry.type.contains(type)) {
                return true;
            }
        }
        return false;
    }

    static PoiResult search(Query query, SearchBound bound) {
        final String city = query.getCity();
        List<LocalPoiData.Entry> matches = new ArrayList<>();
        final List<Double> distances = new ArrayList<>();
        for (LocalPoiData.Entry entry : LocalPoiData.all()) {
            if (!matchesKeyword(entry, query.getQueryString()) || !matchesCategory(entry, query.getCategory())) {
                continue;
            }
            if (query.getCityLimit() && !entry.inCity(city)) {
                continue;
            }
            double distance = -1;
            if (bound != null && bound.getCenter() != null) {
                distance = entry.distanceTo(bound.getCenter().getLatitude(), bound.getCenter().getLongitude());
                if (distance > bound.getRange()) {
                    continue;
                }
            }
            matches.add(entry);
            distances.add(distance);
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < matches.size(); i++) {
            order.add(i);
        }
        final boolean byDistance = bound != null && (bound.isDistanceSort() || query.isDistanceSort());
        final List<LocalPoiData.Entry> fMatches = matches;
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                // Places of the asked city first, then nearest first when sorting by distance.
                int cityOrder = Boolean.compare(!fMatches.get(a).inCity(city), !fMatches.get(b).inCity(city));
                if (cityOrder != 0) {
                    return cityOrder;
                }
                return byDistance ? Double.compare(distances.get(a), distances.get(b)) : Integer.compare(a, b);
            }
        });
        int pageSize = query.getPageSize() > 0 ? query.getPageSize() : 20;
        int pageNum = Math.max(1, query.getPageNum());
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < order.size() && page.size() < pageSize; i++) {
            int index = order.get(i);
            double distance = distances.get(index);
            page.add(matches.get(index).toPoiItem(distance < 0 ? -1 : (int) Math.round(distance)));
        }
        return new PoiResult(query, page);
    }

    /**
     * What to search: keyword, category ("|" separated) and city (code or name).
     */
    public static class Query {

        private final String mQueryString;
        private final String mCategory;
        private final String mCity;
        private boolean mCityLimit;
        private boolean mDistanceSort = true;
        private int mPageSize = 20;
        private int mPageNum = 1;

        public Query(String queryString, String category) {
            this(queryString, category, "");
        }

        public Query(String queryString, String category, String city) {
            mQueryString = queryString == null ? "" : queryString;
            mCategory = category == null ? "" : category;
            mCity = city == null ? "" : city;
        }

        public String getQueryString() {
            return mQueryString;
        }

        public String getCategory() {
            return mCategory;
        }

        public String getCity() {
            return mCity;
        }

        /**
         * @param cityLimit true to keep only places of the query's city
         */
        public void setCityLimit(boolean cityLimit) {
            mCityLimit = cityLimit;
        }

        public boolean getCityLimit() {
            return mCityLimit;
        }

        public void setDistanceSort(boolean distanceSort) {
            mDistanceSort = distanceSort;
        }

        public boolean isDistanceSort() {
            return mDistanceSort;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        public int getPageSize() {
            return mPageSize;
        }

        /**
         * @param pageNum page number, from 1
         */
        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }

        public int getPageNum() {
            return mPageNum;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Query)) {
                return false;
            }
            Query other = (Query) o;
            return mQueryString.equals(other.mQueryString) && mCategory.equals(other.mCategory)
                    && mCity.equals(other.mCity) && mCityLimit == other.mCityLimit
                    && mDistanceSort == other.mDistanceSort && mPageSize == other.mPageSize
                    && mPageNum == other.mPageNum;
        }

        @Override
        public int hashCode() {
            return ((mQueryString.hashCode() * 31 + mCategory.hashCode()) * 31 + mCity.hashCode()) * 31
                    + mPageSize * 7 + mPageNum;
        }
    }

    /**
     * A circle to search in: centre, radius in metres, and whether to sort by distance.
     */
    public static class SearchBound {

        private final LatLonPoint mCenter;
        private final int mRange;
        private final boolean mDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            mCenter = center;
            mRange = radiusInMeters;
            mDistanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return mCenter;
        }

        public int getRange() {
            return mRange;
        }

        public boolean isDistanceSort() {
            return mDistanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }
}
