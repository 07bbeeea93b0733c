/*
 * Shows a vertical list of items, each with a screenshot, a name and a number, and sends taps to
 * two callbacks: one for a row's image button and one for the row itself. The caller passes a
 * count and three parallel arrays to setData. getItemCount reports that count, and
 * onBindViewHolder reads all three arrays at the same position. A screenshot given as a base64
 * data URI is decoded to bytes before Glide loads it; any other string goes to Glide as it is.
 */
package com.soldalio.app.utils.Apadter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soldalio.app.R;
import com.soldalio.app.utils.myui.MyTextStyle;

public class VisualizationLinearRecyclerViewApadter extends RecyclerView.Adapter<VisualizationLinearRecyclerViewApadter.ListRecyclerViewHolder> {
    private Context mContext;
    /**
     * Called with the row position when a row's image button is tapped; onItemClickLister gets
     * taps on the rest of the row.
     */
    private OnClickLister mOnClickLister;
    private OnItemClickLister onItemClickLister;
    private String[] name;
    private String[] num;
    private String[] screenShot;
    /**
     * Row count reported by getItemCount and not checked against the arrays, so once num is set,
     * name, num and screenShot each need at least size entries or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private int size;

    /**
     * @param context context
     */
    public VisualizationLinearRecyclerViewApadter(Context context, OnClickLister onClickLister, OnItemClickLister onItemClickLister1) {
        this.mContext = context;
        this.mOnClickLister = onClickLister;
        this.onItemClickLister = onItemClickLister1;
    }

    /**
     * Keeps the arrays as passed and calls no notify method, so the list redraws only after the
     * caller notifies the adapter.
     */
    public void setData(int size1, String[] name1, String[] num1, String[] screenShot1) {
        size = size1;
        num = num1;
        screenShot = screenShot1;
        name = name1;
    }

    public interface OnClickLister {
        void onClick(int position);
    }

    public interface OnItemClickLister {
        void onClick(int position);
    }

    @Override
    public ListRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.visualization_linearrecyclerview, parent, false);
        return new ListRecyclerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ListRecyclerViewHolder holder, int position) {
        // The position is captured when the row is bound, so both listeners report the index the
        // row had at that bind.
        holder.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickLister.onClick(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickLister.onClick(position);
            }
        });
        // Only num is tested; while it is null the row keeps the layout's own text and image, as
        // happens before setData is first called.
        if (num != null) {
            holder.name.setText(name[position]);
            holder.num.setText(num[position]);
            byte[] asBytes = null;
            if (isBase64Img(screenShot[position])) {
                // Decodes only the part after the first comma, e.g. "AAAA" of
                // "data:image/png;base64,AAAA". The array passed to setData keeps the whole URI.
                asBytes = Base64.decode(screenShot[position].split(",")[1], Base64.DEFAULT);
            }
            // A decoded byte array goes to Glide as image data; when it stays null, the string
            // goes to Glide as a URL or path. DiskCacheStrategy.SOURCE keeps the source data in
            // the disk cache rather than the resized result.
            Glide.with(mContext).load(asBytes == null ? screenShot[position] : asBytes).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setData sets size, so an adapter attached early shows no rows.
        return size;
    }

    /**
     * ViewHolder
     */
    public class ListRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageButton imageButton;
        public TextView name;
        public TextView num;

        /**
         * 构造函数
         * @param itemView itemView
         */
        public ListRecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.keshihua_linearrecyclerview_image);
            imageButton = itemView.findViewById(R.id.keshihua_linearrecyclerview_yuan);
            name = itemView.findViewById(R.id.keshihua_linearrecyclerview_title);
            num = itemView.findViewById(R.id.keshihua_linearrecyclerview_project);
            // Fonts are applied once when the holder is created, not on every bind.
            name.setTypeface(MyTextStyle.Medium(mContext));
            num.setTypeface(MyTextStyle.Medium(mContext));
        }
    }

    /**
     * True only for non-empty strings that start with one of the three listed prefixes; for
     * example, null or "data:image/jpeg;base64,..." returns false, and the caller then passes the
     * string to Glide unchanged.
     */
    public static boolean isBase64Img(String imgUrl) {
        return !TextUtils.isEmpty(imgUrl)
                && (imgUrl.startsWith("data:image/png;base64,")
                || imgUrl.startsWith("data:image/*;base64,")
                || imgUrl.startsWith("data:image/jpg;base64,"));
    }

}
