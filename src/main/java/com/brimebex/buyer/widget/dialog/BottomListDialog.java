/*
 * Shows a titled list of DictionaryBean rows in a dialog and reports taps on a row by index. Rows
 * come either from the arguments bundle, read in onActivityCreated, or from addDefaultItem calls
 * made beforehand. The adapter reads the shared items list directly, so both paths feed the same
 * rows. Tapping the container view or the bottom frame dismisses the dialog. Each row shows the
 * item's name and a filled or plain select icon chosen by its check flag.
 */
package com.brimebex.buyer.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseDialog;
import com.brimebex.buyer.model.datadictionary.DictionaryBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.util.TextHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BottomListDialog<T extends DictionaryBean> extends BaseDialog {
    @BindView(R.id.fl_bottom)
    FrameLayout mFlBottom;
    @BindView(R.id.title_tv)
    TextView mTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Rows in display order, read directly by the adapter. The list starts empty, so a dialog with
     * no bundle data and no added items shows zero rows.
     */
    private List<T> items = new ArrayList<>();
    private IndexCallback itemClickListener;
    private OnConfirmClickListener confirmListener;
    private BottomListAdapter adapter;

    /**
     * Builds a separate dialog rather than setting up this one. The title and list go into the
     * arguments under TITLE and DATA and are read back in onActivityCreated. The cast throws if
     * the list is not Serializable, and only an ArrayList is picked up later.
     */
    public BottomListDialog newInstance(String title, List<T> items) {
        BottomListDialog<T> dialog = new BottomListDialog<>();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putSerializable("DATA", (Serializable) items);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            TextHelper.setText(mTvTitle, args.getString("TITLE"));
            Serializable serializable = args.getSerializable("DATA");
            // Only an ArrayList replaces the current items. Any other value, or a missing DATA
            // entry, leaves the existing items in place, such as those added through
            // addDefaultItem.
            if (serializable instanceof ArrayList) {
                items.clear();
                ArrayList<T> data = (ArrayList<T>) serializable;
                items.addAll(data);
            }
        }
        // The adapter is created only after the views are bound. It starts from the items as they
        // stand at this point, so items added later appear only after the adapter is notified.
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BottomListAdapter();
        mRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.dialog_container_v, R.id.fl_bottom})
    void onClick(View view) {
        // Both bound views dismiss the dialog, and any other id is ignored.
        switch (view.getId()) {
            case R.id.dialog_container_v:
                dismiss();
                break;
            case R.id.fl_bottom:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews(View root) {
        // Sets the window's enter and exit animation. The dialog must already exist when initViews
        // runs, or getDialog() returns null here.
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_list;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Writes the same field as setItemClickListener, so whichever of the two is called last wins.
     */
    public void setOnRecyclerViewItemClickListener(IndexCallback listener) {
        this.itemClickListener = listener;
    }

    /**
     * A dialog without title, filled through addDefaultItem.
     */
    public static <T extends DictionaryBean> BottomListDialog<T> newInstance() {
        return new BottomListDialog<>();
    }

    /**
     * Adds an item showing this name; items keep the order they are added in.
     */
    public BottomListDialog<T> addDefaultItem(String name) {
        DictionaryBean item = new DictionaryBean();
        item.setName(name);
        items.add((T) item);
        return this;
    }

    /**
     * The callback gets this dialog and the tapped item's position.
     */
    public BottomListDialog<T> setItemClickListener(final DialogButtonCallback callback) {
        // Wraps the callback so that each row, which only knows its index, also hands back this
        // dialog. The index reported by the row is passed through unchanged.
        this.itemClickListener = new IndexCallback() {
            @Override
            public void onIndex(int index) {
                callback.onDialogButton(BottomListDialog.this, index);
            }
        };
        return this;
    }

    public interface OnConfirmClickListener {
    }

    /**
     * Inner class that reads the dialog's items and itemClickListener directly, so each adapter is
     * tied to one dialog instance.
     */
    public class BottomListAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((BaseViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @NonNull
        public BaseViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_bottom_dialog, parent, false);
            return new BottomListViewHolder(itemView);
        }

        public void bindItemHolder(@NonNull BaseViewHolder holder, int position) {
            // Holders only come from createItemHolder, so this cast holds. The listener is set
            // again on every bind, so a listener assigned after the holder was created still
            // reaches it.
            BottomListViewHolder mHolder = (BottomListViewHolder) holder;
            mHolder.bind(items.get(position));
            holder.setOnRecyclerViewItemClickListener(itemClickListener);
        }

        @Override
        public int getItemCount() {
            // An empty list gives zero rows, and nothing is inflated.
            return items == null ? 0 : items.size();
        }


        class BottomListViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_text)
            TextView mTvText;
            @BindView(R.id.iv_select)
            ImageView mIvSelect;

            public BottomListViewHolder(View itemView) {
                super(itemView);
            }

            public void bind(T t) {
                // A null item leaves the row's views exactly as they were.
                if (t != null) {
                    // A null or empty name clears the text view.
                    if (!TextUtils.isEmpty(t.getName())) {
                        mTvText.setText(t.getName());
                    } else {
                        mTvText.setText("");
                    }
                    // The check flag picks the filled icon. Unchecked rows are set to the plain
                    // icon explicitly, so a reused holder does not keep a previous fill.
                    if (t.isCheck) {
                        mIvSelect.setImageResource(R.mipmap.ico_select_fill);
                    } else {
                        mIvSelect.setImageResource(R.mipmap.ico_select);
                    }

                }
            }
        }
    }

}
