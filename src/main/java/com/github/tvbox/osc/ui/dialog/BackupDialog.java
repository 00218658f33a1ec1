/*
 * Shows the list of backups in a dialog and runs its actions as coroutines in the activity's
 * lifecycle scope. The constructor binds a BackupAdapter to the list, starts a reload, then wires
 * item clicks to BackupItemClickListener, backup-now to DialogClickListener and the
 * storage-permission view to ActivityClickListener, each of which is given the dialog.
 */
package com.github.tvbox.osc.ui.dialog;

import android.view.View;

import androidx.base.ActivityClickListener;
import androidx.base.BaseDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.ui.adapter.BackupAdapter;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class BackupDialog extends BaseDialog {
    public final BackupAdapter adapter;
    public final boolean cancelOnStop;
    public final View backupNowButton;
    public final CoroutineScope scope;

    public BackupDialog(FragmentActivity activity) {
        super(activity, R.style.CustomDialogStyle);

        // With cancelOnStop false, onStop leaves coroutines in this activity scope running.
        this.scope = LifecycleOwnerKt.getLifecycleScope(activity);
        this.cancelOnStop = false;
        this.adapter = new BackupAdapter();

        // The content must be set before the findViewById calls below.
        setContentView(R.layout.dialog_backup);

        ((TvRecyclerView) findViewById(R.id.list)).setAdapter(this.adapter);

        // launch only schedules the reload and returns at once, so the listeners are attached
        // without waiting for it.
        reloadList();
        this.adapter.setOnItemChildClickListener(new BackupItemClickListener(this));

        this.backupNowButton = findViewById(R.id.backupNow);
        this.backupNowButton.setOnClickListener(new DialogClickListener(this, 1));

        findViewById(R.id.storagePermission).setOnClickListener(new ActivityClickListener(0, activity, this));
    }

    public final void reloadList() {
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> BackupDialogReloadListKt.reloadListTask(this, c));
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.cancelOnStop) {
            CoroutineScopeKt.cancel(this.scope, null);
        }
    }
}
