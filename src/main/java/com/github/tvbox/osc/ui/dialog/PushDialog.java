/*
 * Shows a dialog with address, port and current-value fields and runs onCreateTask for it in a
 * coroutine. The scope comes from the context's lifecycle when the context has one; otherwise the
 * dialog makes its own, and only that one is cancelled in onStop. The layout is set in the
 * constructor, the views are looked up in onCreate, and only then is the task launched and the
 * confirm and cancel buttons wired.
 */
package com.github.tvbox.osc.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.base.BaseDialog;
import androidx.base.IndexedClickListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.github.tvbox.osc.R;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class PushDialog extends BaseDialog {
    public final boolean cancelOnStop;
    /**
     * Assigned in onCreate; null until then.
     */
    public EditText etAddr;
    public EditText etPort;
    public TextView etCurrent;
    public final CoroutineScope scope;

    public PushDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        CoroutineScope scope;

        // A LifecycleOwner context supplies the scope; any other context gets a scope built here on
        // the main dispatcher.
        if (context instanceof LifecycleOwner) {
            scope = LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) context);
        } else {
            // A SupervisorJob is combined with the main dispatcher to form this dialog's
            // own scope.
            CompletableJob job = SupervisorKt.SupervisorJob(null);
            // Being a SupervisorJob, one failing child coroutine does not cancel the others in
            // this scope.
            CoroutineContext ctx = job.plus(Dispatchers.getMain());

            scope = CoroutineScopeKt.CoroutineScope(ctx);
        }

        this.scope = scope;
        // Only a scope created here is cancelled when the dialog stops
        this.cancelOnStop = !(context instanceof LifecycleOwner);

        setContentView(R.layout.dialog_push);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lookups work here because the constructor already set the content; the three fields are
        // filled before the task below is launched.
        this.etCurrent = findViewById(R.id.etCurrent);
        this.etAddr = findViewById(R.id.etAddr);
        this.etPort = findViewById(R.id.etPort);

        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> PushDialogOnCreateKt.onCreateTask(this, c));

        // Confirm and cancel use different listener classes, each given this dialog and a fixed
        // index.
        findViewById(R.id.btnConfirm).setOnClickListener(new DialogClickListener(this, 2));
        findViewById(R.id.btnCancel).setOnClickListener(new IndexedClickListener(this, 7));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // With a lifecycle scope, cancelOnStop is false and stopping the dialog leaves the
        // activity's coroutines running.
        if (this.cancelOnStop) {
            CoroutineScopeKt.cancel(this.scope, null);
        }
    }
}
