/*
 * Adds only constants to the base view contract for the map picker: durations, a zoom level, two
 * distances, a result code and a search page size. It also holds the keys for result and request
 * extras.
 */
package com.garvavan.merchant.module.im.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

public interface IMapPickView extends IAppBaseView {
    int FLAG_INIT_DURATION = 500;
    int FLAG_ANIM_DURATION = 800;
    int FLAG_MAP_ZOOM_LEVEL = 15;
    int FLAG_CURRENT_DISTANCE = 1000;
    int FLAG_ROUND_DISTANCE = 3000;
    int FLAG_OK_CODE = 1000;
    int FLAG_SEARCH_PAGE_NUM = 50;

    String RESULT_LATITUDE = "latitude";
    String RESULT_LONGITUDE = "longitude";
    String RESULT_PATH = "path";
    String RESULT_STREET = "street";
    String RESULT_MAPVIEW = "mapview";

    String EXTRA_SEARCH_CITY_LIMIT = "search_city_limit";
}
