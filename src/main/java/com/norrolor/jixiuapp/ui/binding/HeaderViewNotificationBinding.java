/*
 * Holds typed references to the notification header's views and binds no variables. setVariable
 * turns down every id, onFieldChange ignores every notice and executeBindings only clears the
 * dirty flag. The icon and title ids come from the imported cn.pedant.SweetAlert R class. The red
 * dot id and the layout id come from the app's own R class.
 */
package com.norrolor.jixiuapp.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import cn.pedant.SweetAlert.R;

public final class HeaderViewNotificationBinding extends ViewDataBinding  {

    private static final IncludedLayouts bindingIncludes = null;
    private static final SparseIntArray viewIds;
    static {
        // The three ids map to slots 1 to 3, and slot 0 is the root; mapBindings is told there are
        // 4 slots.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.icon, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.id.unread_red_dot, 3);
    }

    public final ImageView icon;

    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    public final TextView title;

    public final ImageView unreadRedDot;

    public HeaderViewNotificationBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 reserves no observable listener slots, matching the absence of any bound variable.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, bindingIncludes, viewIds);
        this.icon = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other three views are found by id and keep their
        // tags.
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[2];
        this.unreadRedDot = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit serves as the whole invalidation state here.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so callers setting any variable on this binding always get
        // false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does, and it makes hasPendingBindings return false
            // until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    public static HeaderViewNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderViewNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.header_view_notification, root, attachToRoot, bindingComponent);
    }
    public static HeaderViewNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderViewNotificationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R.layout.header_view_notification, null, false), bindingComponent);
    }
    public static HeaderViewNotificationBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeaderViewNotificationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout tag, throwing a RuntimeException with the
        // tag found.
        if (!"layout/header_view_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderViewNotificationBinding(bindingComponent, view);
    }
}
