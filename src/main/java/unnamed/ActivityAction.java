/*
 * Adapts an OrderHistoryActivity action to Kotlin's Function0. kind selects the action; any kind
 * other than 0 does nothing and still returns Unit.
 */
package unnamed;

import com.example.velox.OrderHistoryActivity;

import kotlin.Unit;

/**
 * Kind 0 is the history screen's back action: it closes the activity.
 */
public final class ActivityAction implements ActionHandler {
    public final OrderHistoryActivity activity;
    public final int kind;

    public ActivityAction(OrderHistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            activity.finish();
        }
        // Function0<Object> must return a value, so Unit stands for "no result".
        return Unit.INSTANCE;
    }
}
