/*
 * Handles clicks on a backup row's child views for BackupDialog. The name view starts a restore
 * and the delete view starts a deletion of that entry, each as a coroutine in the dialog's scope.
 * The row item is used only when it is a String, which serves as the backup name.
 */
package com.github.tvbox.osc.ui.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.tvbox.osc.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class BackupItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final BackupDialog dialog;

    public BackupItemClickListener(BackupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BackupDialog dialog = this.dialog;
        CoroutineScope scope = dialog.scope;

        String key;
        Object item;

        int id = view.getId();
        if (id == R.id.tvName) {
            item = adapter.getItem(position);

            // A null or non-String item ends the click without launching anything.
            key = item instanceof String ? (String) item : null;
            if (key == null) {
                return;
            }

            // Backup-now is disabled before the restore task is launched.
            dialog.backupNowButton.setEnabled(false);
            String name = key;
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, c) -> BackupDialogRestoreKt.restoreTask(dialog, name, c));
        } else if (id == R.id.tvDel) {
            // Deleting leaves the backup-now button as it is.
            item = adapter.getItem(position);

            key = item instanceof String ? (String) item : null;
            if (key == null) {
                return;
            }

            String name = key;
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, c) -> BackupDialogDeleteKt.deleteTask(dialog, name, c));
        }
    }
}
