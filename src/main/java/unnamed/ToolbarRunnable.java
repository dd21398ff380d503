package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {
    public final int kind;
    public final Toolbar toolbar;

    public ToolbarRunnable(Toolbar toolbar, int i) {
        this.kind = i;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Toolbar toolbar = this.toolbar;
        // Only kind 0 collapses. Every other kind calls toolbar.n().
        switch (i) {
            case 0:
                // Collapses the currently expanded action view, if there is one.
                yl1 presenter = toolbar.N;
                // A null presenter or a null expanded item makes this case do nothing.
                zr0 expandedItem = presenter == null ? null : presenter.b;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                return;
            default:
                toolbar.n();
                return;
        }
    }
}
