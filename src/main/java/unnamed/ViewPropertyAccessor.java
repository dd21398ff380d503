/*
 * Reads, writes and compares one of three accessibility properties on a View, chosen by
 * accessorType. Type 0 is screen-reader focusability, 1 is the pane title, and any other value is
 * the heading flag. The constructor also fills the inherited key, value type and the two minimum
 * SDK levels.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewPropertyAccessor extends PropertyAccessor {
    public final int accessorType;

    public ViewPropertyAccessor(int i, Class cls, int i2, int i3, int i4) {
        super(0);
        this.accessorType = i4;
        this.key = i;
        this.type = cls;
        this.frameworkMinimumSdk = i2;
        this.compatMinimumSdk = i3;
    }

    @Override // unnamed.PropertyAccessor
    public Object getValue(View view) {
        switch (this.accessorType) {
            case 0:
                return ViewCompatHelper.isScreenReaderFocusable(view);
            case 1:
                return ViewCompatHelper.getAccessibilityPaneTitle(view);
            default:
                return ViewCompatHelper.isAccessibilityHeading(view);
        }
    }

    @Override // unnamed.PropertyAccessor
    public void setValue(View view, Object obj) {
        switch (this.accessorType) {
            case 0:
                ViewCompatHelper.setScreenReaderFocusable(view, (Boolean) obj);
                return;
            case 1:
                ViewCompatHelper.setAccessibilityPaneTitle(view, (CharSequence) obj);
                return;
            default:
                ViewCompatHelper.setAccessibilityHeading(view, (Boolean) obj);
                return;
        }
    }

    @Override // unnamed.PropertyAccessor
    public boolean valuesDiffer(Object obj, Object obj2) {
        switch (this.accessorType) {
            case 0: {
                Boolean first = (Boolean) obj;
                Boolean second = (Boolean) obj2;
                // A null Boolean counts as false, so only a change in effective truth value
                // differs. For example, (null, TRUE) differs but (null, FALSE) does not.
                return (first != null && first.booleanValue()) != (second != null && second.booleanValue());
            }
            case 1:
                // TextUtils.equals treats two nulls as equal and otherwise compares characters, so
                // equal text held in different CharSequence types is not a change.
                return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
            default: {
                Boolean first = (Boolean) obj;
                Boolean second = (Boolean) obj2;
                return (first != null && first.booleanValue()) != (second != null && second.booleanValue());
            }
        }
    }
}
