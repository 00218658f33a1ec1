package com.github.tvbox.osc.ui.manager;

public final class HomeDataRunnable implements Runnable {
    public final int action;
    public final HomeDataManager manager;

    public HomeDataRunnable(HomeDataManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int action = this.action;
        HomeDataManager manager = this.manager;

        // Action 0 reports the data as loaded; every other value reports the load as finished.
        switch (action) {
            case 0:
                HomeDataManager$initData$1.notifyLoaded(manager);
                return;
            default:
                HomeDataManager$initData$1.notifyFinished(manager);
                return;
        }
    }
}
