package com.garvavan.merchant.module.service;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshRecyclerView;
import com.garvavan.merchant.module.service.ui.ServiceFragment;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.stubserver.State;
import com.garvavan.stubserver.StubServer;
import com.google.gson.JsonObject;

/**
 * The services tab (ServiceFragment) hosted on its own: page 0 lists services on the shelf, page 1
 * those taken off. Shared by the service module's tests.
 */
final class ServiceTabs {
    final FragmentActivity activity;
    private final ViewPager mPager;

    ServiceTabs() {
        activity = Screens.host(new ServiceFragment());
        mPager = activity.findViewById(R.id.service_manage_view_pager);
    }

    /** Shows page 0 (on the shelf) or 1 (off the shelf) and waits for its first load. */
    RecyclerView open(int page) {
        mPager.setCurrentItem(page);
        Screens.settle();
        final RecyclerView list = refreshView(page).getRecyclerView();
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    WoRefreshRecyclerView refreshView(int page) {
        android.support.v4.app.Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + mPager.getId() + ":" + page);
        return f.getView().findViewById(R.id.common_list_recycler_view);
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) Screens.row(list, position).findViewById(R.id.service_title_txt)).getText().toString();
    }

    /** Adds a copy of a seeded service to the stand-in server, under a new id and title. */
    static long copyService(long serviceId, String title) {
        State s = StubServer.state();
        JsonObject copy = s.find("services", "serviceId", serviceId).deepCopy();
        long id = s.newId();
        copy.addProperty("serviceId", id);
        copy.addProperty("serviceTitle", title);
        s.list("services").add(copy);
        return id;
    }

    static JsonObject service(long serviceId) {
        return StubServer.state().find("services", "serviceId", serviceId);
    }
}
