/*
 * Lists cases vertically, each row with a cover image, a headline, a watch text and a share icon.
 * The adapter is built with only a context. setData then supplies the item count, three parallel
 * string arrays and two callbacks, and binding reads index position from each array. A tap on the
 * row and a tap on the share icon go to separate callbacks, each with the row's position.
 */
package com.soldalio.app.utils.Apadter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soldalio.app.R;
import com.soldalio.app.utils.myui.MyTextStyle;

public class MainLinearRecyclerViewApadter extends RecyclerView.Adapter<MainLinearRecyclerViewApadter.ListRecyclerViewHolder> {
    private Context mContext;
    private String[] headLine;
    private String[] watch;
    private String[] imageUrl;
    private OnItemClickLister onItemClickLister;
    private OnClickLister onClickLister;
    private int size;

    public MainLinearRecyclerViewApadter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the values and does not notify the list, so the caller has to refresh it. The
     * count is taken as given and not checked against the arrays, so each array must hold at least
     * itemCount entries.
     */
    public void setData(int itemCount, String[] imageUrl_, String[] headLine_, String[] watch_,
                        OnItemClickLister onItemClickLister_, OnClickLister onClickLister_) {
        size = itemCount;
        imageUrl = imageUrl_;
        headLine = headLine_;
        watch = watch_;
        onItemClickLister = onItemClickLister_;
        onClickLister = onClickLister_;
    }

    @NonNull
    @Override
    public ListRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_first_linearrecyclerview, parent, false);
        return new ListRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListRecyclerViewHolder holder, int position) {
        // Headline and watch texts are filled together whenever the headline array is set, so the
        // watch array must be non-null whenever headlines are.
        if (headLine != null) {
            holder.title.setText(headLine[position]);
            holder.watch.setText(watch[position]);
        }
        if (imageUrl != null) {
            // The last three characters of the URL pick the loader. For example, ".../cover.gif"
            // gives "gif" and loads as an animated GIF, while ".../cover.png" gives "png" and
            // loads as a still bitmap. Both branches cache the source file on disk.
            String extension = new StringBuffer(imageUrl[position]).substring(imageUrl[position].length() - 3, imageUrl[position].length());
            if (extension.equals("gif")) {
                Glide.with(mContext)
                        .load(imageUrl[position])
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.imageView);
            } else {
                Glide.with(mContext)
                        .load(imageUrl[position])
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.imageView);
            }
        }
        // Both listeners are set on every bind and must be non-null, since they are called without
        // a check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickLister.onClick(position);
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLister.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    //自定义接口
    public interface OnItemClickLister {
        public void onClick(int position);
    }

    public interface OnClickLister {
        public void onClick(int position);
    }

    public class ListRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView watch;
        public ImageView imageView;
        public ImageView share;

        public ListRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.main_first_linearrecyclerview_image);
            share = itemView.findViewById(R.id.main_sharecase);
            title = itemView.findViewById(R.id.main_first_linearrecyclerview_text);
            watch = itemView.findViewById(R.id.main_first_linearrecyclerview_watch);
            title.setTypeface(MyTextStyle.Medium(mContext));
            watch.setTypeface(MyTextStyle.Medium(mContext));
        }
    }
}
