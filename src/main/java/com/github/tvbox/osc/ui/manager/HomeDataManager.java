package com.github.tvbox.osc.ui.manager;

import androidx.base.BoundScope;
import androidx.base.CancellableJob;
import androidx.base.CoroutineLauncher;
import androidx.base.CoroutineScopes;
import androidx.base.DispatcherHolder;
import androidx.base.HomeActivityCompanion;
import androidx.base.HomeDataManagerCompanion;
import androidx.base.HomeView;
import androidx.base.LaunchedJob;
import androidx.base.MainDispatchers;
import androidx.base.SupervisorJobs;

import com.github.tvbox.osc.ui.activity.HomeActivity;

public final class HomeDataManager {
    /**
     * Volatile, so a release written on another thread is seen by initData.
     */
    public volatile boolean released;
    public LaunchedJob initJob;
    public boolean started;
    public final BoundScope scope;
    public HomeView homeView;
    public static final HomeDataManagerCompanion Companion = new HomeDataManagerCompanion();

    public HomeDataManager(HomeView view, BoundScope scope) {
        this.homeView = view;
        this.scope = scope;
        DispatcherHolder d = DispatcherHolder.INSTANCE;
        CoroutineScopes.create(MainDispatchers.dispatcher.plus(SupervisorJobs.create()));
    }

    public final void initData() {
        // Once released, no load starts; the view is told at once that data is loaded.
        if (this.released) {
            HomeView view = this.homeView;

            if (view != null) {
                view.onDataLoaded();
            }
        } else {
            if (this.homeView != null) {
                // The view's activity must be a HomeActivity, or this cast throws.
                HomeActivity activity = (HomeActivity) this.homeView.activity;
                HomeActivityCompanion companion = HomeActivity.Companion;
                activity.showLoading();
            }

            // Cancel a previous load before starting a new one
            CancellableJob job = this.initJob;
            if (job != null) {
                job.cancel(null);
            }

            HomeDataManager$initData$1 action = new HomeDataManager$initData$1(this, null);
            // The job is kept so the next call can cancel it.
            this.initJob = CoroutineLauncher.launch(this.scope, null, null, action, 3);
        }
    }
}
