/*
 * Shows a one-level list dialog for one kind of option: refund reasons, refund service types,
 * couriers or refund statuses, chosen by the type string. The type also serves as the key into the
 * shared LRU cache, whose stored JSON string is deserialized into model objects and handed to
 * ItemDialogAdapter. onSaveInstanceState stores type under "type", and onViewCreated restores it
 * when the fragment is recreated without it. The click listener is passed to the adapter only when
 * the view is created, so it must be registered before the dialog is shown.
 */
package com.norrolor.jixiuapp.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norrolor.jixiuapp.ui.BaseDialogFragment;
import com.norrolor.jixiuapp.ui.binding.DialogLayoutBinding;
import com.norrolor.jixiuapp.ui.model.CourierList;
import com.norrolor.jixiuapp.ui.model.RefundReasonType;
import com.norrolor.jixiuapp.ui.model.RefundServiceType;
import com.norrolor.jixiuapp.ui.model.RefundStatus;
import com.norrolor.jixiuapp.util.Cache;
import com.jixiuapp.android.app_5be6a3f703e811e780c200155d45a629.R;

import java.util.ArrayList;
import java.util.List;

public final class OptionListDialog extends BaseDialogFragment {
    private DialogLayoutBinding binding;
    private ItemDialogAdapter adapter;
    private String type;
    private Context context;
    private ArrayList<Object> items = new ArrayList<>();
    private ItemDialogAdapter.OnDialogClickListener dialogClickListener;



    /**
     * Must be called before the dialog is shown, because type is set here; it is kept across recreation.
     */
    public void newInstance(Context context, String type) {
         this.context = context;
         this.type = type;
         items = new ArrayList<>();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title removal must be requested on the dialog window before its content is set, which
        // happens after this view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.layout_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the fields set by newInstance are gone, so the saved type is used only
        // when the field is still null.
        if (type == null && savedInstanceState != null) {
            type = savedInstanceState.getString("type");
        }
        binding = DataBindingUtil.bind(view);
        adapter = new ItemDialogAdapter();
        // The listener is captured here once; calling setOnDialogClickListener after this point
        // does not reach the adapter.
        adapter.setOnDialogClickListener(dialogClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setAdapter(adapter);
        adapter.clearAll();


        // The cache value under each key must be a String, or the cast throws. An unknown or null
        // type matches no branch and leaves the list empty.
        if ("refund_reason".equals(type)) {
            String json = (String) Cache.getInstance().getLru().get(type);
            List<RefundReasonType> types = RefundReasonType.deserializeList(json);
            for (int i = 0; i < types.size(); i++) {
                items.add(types.get(i));
            }
        }
        else if ("refund_service".equals(type)) {
            String json = (String) Cache.getInstance().getLru().get(type);
            List<RefundServiceType> types = RefundServiceType.deserializeList(json);

            for (int i = 0; i < types.size(); i++) {
                items.add(types.get(i));
            }
        }
        else if ("courier_list".equals(type)) {
            String json = (String) Cache.getInstance().getLru().get(type);
            List<CourierList> courier = CourierList.deserializeList(json);
            for (int i = 0; i < courier.size(); i++) {
                items.add(courier.get(i));
            }
        }
        else if ("refund_status".equals(type)) {
            String json = (String) Cache.getInstance().getLru().get(type);
            List<RefundStatus> status = RefundStatus.deserializeList(json);
            for (int i = 0; i < status.size(); i++) {
                items.add(status.get(i));
            }
        }
        // All deserialized items go to the adapter in one call after it was cleared above.
        adapter.addAll(items);

        }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
    }

    @Override
    public String fragmentName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        // Makes the dialog window span the full width while its height follows the list content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }
    /**
     * Must be called before the dialog's view is created for the listener to take effect.
     */
    public void setOnDialogClickListener(ItemDialogAdapter.OnDialogClickListener dialogClick) {
        this.dialogClickListener = dialogClick;
    }
}
