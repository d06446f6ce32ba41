/*
 * Lists the retailer's own products as rows with price, full name and up to twelve images. Each
 * row can be edited in AddAndUpdateProductActivity or, after a confirmation dialog, deleted on the
 * server. The context must be a BaseActivity: the constructor takes its message_view for the
 * empty-list text, and the delete flow uses its loading dialog and Retrofit API. Inserts and
 * removals go through onSingleChanged, which shows "Empty!" once the last row is gone and hides
 * the message otherwise. A successful delete removes its row through removeItem.
 */
package com.pelrolix.setreturn.retailer.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.activity.AddAndUpdateProductActivity;
import com.pelrolix.setreturn.retailer.base.BaseActivity;
import com.pelrolix.setreturn.retailer.http.Request;
import com.pelrolix.setreturn.retailer.http.Response;
import com.pelrolix.setreturn.retailer.http.ResponseError;
import com.pelrolix.setreturn.retailer.http.ResponseListener;
import com.pelrolix.setreturn.retailer.model.Product;
import com.pelrolix.setreturn.retailer.utils.CommaWiseNumberFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyProductsAdapter extends RecyclerView.Adapter<MyProductsAdapter.ViewHolder> {
    private Context context;
    private List<Product> itemList;
    /**
     * Looked up once in the hosting activity by the constructor, so message_view must be in that
     * activity's layout before this adapter is built.
     */
    private TextView errorMessageView;

    public MyProductsAdapter(Context context,
                             List<Product> itemList) {
        this.context = context;
        this.itemList = itemList;
        errorMessageView = ((BaseActivity) context).findViewById(R.id.message_view);
    }

    public void setItems(List<Product> items) {
        // Copies into a new list. Unlike addItem and removeItem, it skips onSingleChanged, so the
        // empty message is not refreshed here.
        itemList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            itemList.add(items.get(i));
        }
        notifyDataSetChanged();
    }

    public void addItem(Product item) {
        itemList.add(item);
        notifyItemInserted(itemList.size() - 1);
        onSingleChanged();
    }

    public void addItem(Product item, int position) {
        itemList.add(position, item);
        notifyItemInserted(position);
        onSingleChanged();
    }

    public List<Product> getItemList() {
        return itemList;
    }

    public void removeItem(int position) {
        itemList.remove(position);
        notifyItemRemoved(position);
        onSingleChanged();
    }

    public void update(Product item, int position) {
        itemList.set(position, item);
        notifyItemChanged(position);
    }

    private void onSingleChanged() {
        // An empty list shows the message and a non-empty one hides it; visibility is only touched
        // when it is not already GONE.
        if (itemList.isEmpty()) {
            errorMessageView.setVisibility(View.VISIBLE);
            errorMessageView.setText("Empty!");
        } else if (errorMessageView.getVisibility() != View.GONE) {
            errorMessageView.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        return new MyProductsAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {
        Product item = itemList.get(position);
        // The price is formatted by CommaWiseNumberFormat and prefixed with ₹. The name joins
        // company and model with one space.
        h.price.setText("₹" + CommaWiseNumberFormat.format(item.getPrice()));
        h.name.setText(item.getCompanyName() + " " + item.getModelName());

        // Images fill the slots in order, one per URL; a product can have at most 12, the number
        // of ImageViews in the holder. Slots past the image count are cleared and hidden.
        int i = 0;
        for (String item_image : item.getImages()) {
            h.upload_images[i].setVisibility(View.VISIBLE);
            Glide.with(context).load(item_image).into(h.upload_images[i]);
            i++;
        }
        // With 3 images, slots 0 to 2 are filled and this loop clears slots 3 to 11. Glide's clear
        // also stops any load still pending on a reused slot.
        for (; i < h.upload_images.length; i++) {
            Glide.with(context).clear(h.upload_images[i]);
            h.upload_images[i].setVisibility(View.GONE);
        }

        // The edit button is looked up on each bind. The product goes to the editor as
        // EXTRA_PRODUCT, with EXTRA_ACTION_TYPE set to ACTION_EDIT.
        h.itemView.findViewById(R.id.action_edit).setOnClickListener(view -> context.startActivity(new Intent(context, AddAndUpdateProductActivity.class)
                .putExtra("EXTRA_ACTION_TYPE", "ACTION_EDIT")
                .putExtra("EXTRA_PRODUCT", item)));

        // Nothing is sent until Delete is pressed; "Not now" only closes the dialog.
        h.action_delete.setOnClickListener(view -> new AlertDialog.Builder(context).setTitle("Are you sure!")
                .setMessage("Yes, I want to delete this product")
                .setNegativeButton("Not now", (dialogInterface, i1) -> {
                }).setPositiveButton("Delete", (dialogInterface, i1) -> {
                    ((BaseActivity) context).showLoadingDialog();
                    // Enqueues deleteProduct for this product's _id. Both callbacks dismiss the
                    // loading dialog opened above, so it closes whether the call succeeds or
                    // fails.
                    new Request<Map<String, Object>>(new ResponseListener<Map<String, Object>>() {
                        @Override
                        public void onSuccess(Response<Map<String, Object>> response) {
                            ((BaseActivity) context).dismissLoadingDialog();
                            Toast.makeText(context, "Deleted.", Toast.LENGTH_SHORT).show();
                            // Uses the holder's current position rather than the one from bind
                            // time, since rows may have shifted while the request was pending.
                            removeItem(h.getAbsoluteAdapterPosition());
                        }

                        @Override
                        public void onFailed(ResponseError responseError) {
                            ((BaseActivity) context).dismissLoadingDialog();
                            // On failure the row stays in the list and only a toast is shown.
                            Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                        }
                    }).enqueue(((BaseActivity) context).getRetrofitApi().deleteProduct(item.get_id()));
                }).show());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView price;
        private TextView action_delete;

        /**
         * Twelve slots in fixed order, upload_image_1 first; onBindViewHolder indexes them by
         * image position.
         */
        private ImageView[] upload_images;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            action_delete = itemView.findViewById(R.id.action_delete);

            upload_images = new ImageView[]{
                    itemView.findViewById(R.id.upload_image_1),
                    itemView.findViewById(R.id.upload_image_2),
                    itemView.findViewById(R.id.upload_image_3),
                    itemView.findViewById(R.id.upload_image_4),
                    itemView.findViewById(R.id.upload_image_5),
                    itemView.findViewById(R.id.upload_image_6),
                    itemView.findViewById(R.id.upload_image_7),
                    itemView.findViewById(R.id.upload_image_8),
                    itemView.findViewById(R.id.upload_image_9),
                    itemView.findViewById(R.id.upload_image_10),
                    itemView.findViewById(R.id.upload_image_11),
                    itemView.findViewById(R.id.upload_image_12),
            };
        }
    }
}
