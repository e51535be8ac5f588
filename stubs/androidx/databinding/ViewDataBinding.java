/*
 * Stand-in for the androidx data-binding runtime (not served by any registry here): only the
 * members the hand-kept binding classes call. Views are found once, when the binding is made.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Nothing is observed, so a rebind runs at once. */
    protected void requestRebind() {
        executeBindings();
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindings();
    }

    /** Keeps the binding on its root view, as DataBindingUtil.getBinding would find it. */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** Included bindings are bound with their parent; nothing more is tracked. */
    protected void setContainedBinding(ViewDataBinding binding) {
    }

    /**
     * Slot 0 is the root; a view whose id is in viewsWithIds goes to that slot; the root of an
     * included layout (tag "layout/<name>_0") is bound to its own binding in the include's slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren(bindingComponent, (ViewGroup) root, bindings, includes, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(DataBindingComponent bindingComponent, ViewGroup parent, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (includes != null && includes.bind(bindingComponent, view, bindings)) {
                continue;
            }
            if (viewsWithIds != null && viewsWithIds.get(view.getId(), -1) > 0) {
                bindings[viewsWithIds.get(view.getId())] = view;
            }
            if (view instanceof ViewGroup) {
                mapChildren(bindingComponent, (ViewGroup) view, bindings, includes, viewsWithIds);
            }
        }
    }

    public static class IncludedLayouts {
        private final String[][] layouts;
        private final int[][] indexes;
        private final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        private boolean bind(DataBindingComponent bindingComponent, View view, Object[] bindings) {
            for (int i = 0; i < layouts.length; i++) {
                for (int k = 0; layouts[i] != null && k < layouts[i].length; k++) {
                    if (("layout/" + layouts[i][k] + "_0").equals(view.getTag())) {
                        bindings[indexes[i][k]] = DataBindingUtil.bind(bindingComponent, view, layoutIds[i][k]);
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
