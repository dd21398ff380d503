/*
 * A one-argument lambda with two behaviours chosen by kind; the roles of its three captured
 * objects depend on kind.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class PainterLambda extends Lambda<Object> implements Callback {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PainterLambda(Object obj, Object obj2, Object obj3, int i) {
        super(1);
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kind 0 runs as a disposable effect, where first is an ObserverRegistry, second the
            // LifecycleOwner and third the callback. The callback is registered on entry, and the
            // returned disposer holds that same callback.
            case 0:
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                LifecycleCallback callback = (LifecycleCallback) this.third;
                ((ObserverRegistry) this.first).register((LifecycleOwner) this.second, callback);
                return new LifecycleCallbackDisposer(callback);
            default:
                // Any other kind fills inspector info named content, with first as painter, second
                // as alignment and third as contentScale. Alpha is fixed at 1 and colorFilter at
                // null, so neither is captured.
                InspectorInfo inspectorInfo = (InspectorInfo) obj;
                inspectorInfo.setName("content");
                inspectorInfo.getProperties().set("painter", (ContentPainter) this.first);
                inspectorInfo.getProperties().set("alignment", (Alignment) this.second);
                inspectorInfo.getProperties().set("contentScale", (ContentScale) this.third);
                inspectorInfo.getProperties().set("alpha", Float.valueOf(1.0f));
                inspectorInfo.getProperties().set("colorFilter", null);
                return Unit.INSTANCE;
        }
    }
}
