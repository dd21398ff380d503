/*
 * Hosts a Compose screen whose content lambda wraps ComposeLambda with this activity. The content
 * goes onto a ComposeView already at the root of android.R.id.content if there is one, or onto a
 * new ComposeView that becomes the content view. Before a new view is attached, the decor view
 * gets this activity as its lifecycle, ViewModel-store and saved-state owner wherever none is set.
 * Compose looks these owners up in the view tree.
 */
package com.example.velox;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import kotlin.jvm.functions.Function2;

import unnamed.ComposeLambda;
import unnamed.HostActivity;
import unnamed.LayoutDefaults;
import unnamed.MotionResolver;

/**
 * Gestiona el historial de pedidos de la aplicación.
 */
@StabilityInferred(parameters = 0)
public final class OrderHistoryActivity extends HostActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raw type: ComposeView takes the lambda as a Function2 returning Unit.
        Function2 content = ComposableLambdaKt.composableLambdaInstance(223337993, true, new ComposeLambda(this, 0));
        ViewGroup.LayoutParams layoutParams = LayoutDefaults.contentLayoutParams;
        // Reutiliza la ComposeView existente si la actividad ya tiene una
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existing;
        // Only the first child of the content frame is checked, so a ComposeView nested deeper is
        // not reused.
        if (childAt instanceof ComposeView) {
            existing = (ComposeView) childAt;
        } else {
            existing = null;
        }
        if (existing != null) {
            // Reuse only swaps the content; the owner checks below run just for a newly created
            // view.
            existing.setParentCompositionContext(null);
            existing.setContent(content);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(content);
        View decorView = getWindow().getDecorView();
        // Each owner is set only when it is missing, so an owner already placed on the decor view
        // is kept.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            ViewTreeViewModelStoreOwner.set(decorView, this);
        }
        if (MotionResolver.findSavedStateRegistryOwner(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(composeView, LayoutDefaults.contentLayoutParams);
    }
}
