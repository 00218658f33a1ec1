package com.github.tvbox.osc.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.base.BaseDialog;
import androidx.base.CompletableJobHandle;
import androidx.base.ContextCoroutineScope;
import androidx.base.CoroutineLauncher;
import androidx.base.CoroutineScope;
import androidx.base.CoroutineScopes;
import androidx.base.DispatcherHolder;
import androidx.base.IndexedClickListener;
import androidx.base.LifecycleHost;
import androidx.base.MainDispatchers;
import androidx.base.SupervisorJobs;

import com.github.tvbox.osc.R;

import kotlin.coroutines.CoroutineContext;

public final class PushDialog extends BaseDialog {
    public final boolean cancelOnStop;
    public EditText etAddr;
    public EditText etPort;
    public TextView etCurrent;
    public final CoroutineScope scope;

    public PushDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        CoroutineScope scope;

        // A LifecycleHost context supplies the scope; any other context gets a scope built here on
        // the main dispatcher.
        if (context instanceof LifecycleHost) {
            scope = androidx.lifecycle.d.a((LifecycleHost) context);
        } else {
            // A job from SupervisorJobs is combined with the main dispatcher to form this dialog's
            // own scope.
            CompletableJobHandle job = SupervisorJobs.create();
            DispatcherHolder d = DispatcherHolder.INSTANCE;
            CoroutineContext ctx = CoroutineContext.Element.DefaultImpls.plus(job, MainDispatchers.dispatcher);

            scope = new ContextCoroutineScope(ctx);
        }

        this.scope = scope;
        // Only a scope created here is cancelled when the dialog stops
        this.cancelOnStop = !(context instanceof LifecycleHost);

        // The layout is set in the constructor, so the lookups in onCreate find these views.
        setContentView(R.layout.dialog_push);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View etCurrent, etAddr, etPort;

        super.onCreate(savedInstanceState);

        etCurrent = findViewById(R.id.etCurrent);
        this.etCurrent = (TextView) etCurrent;

        etAddr = findViewById(R.id.etAddr);
        this.etAddr = (EditText) etAddr;

        etPort = findViewById(R.id.etPort);
        this.etPort = (EditText) etPort;

        // Launched only after the three fields are bound, so the action can read and fill them.
        PushDialog$onCreate$1 action = new PushDialog$onCreate$1(this, null);
        CoroutineLauncher.launch(this.scope, null, null, action, 3);

        // Confirm and cancel use different listener classes; the numbers select their action.
        findViewById(R.id.btnConfirm).setOnClickListener(new DialogClickListener(this, 2));
        findViewById(R.id.btnCancel).setOnClickListener(new IndexedClickListener(this, 7));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // This cancels the dialog's own scope, ending any work still running from onCreate.
        if (this.cancelOnStop) {
            CoroutineScopes.cancel(this.scope);
        }
    }
}
