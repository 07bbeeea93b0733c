/*
 * Shows case entries in a grid, each cell with a short name and an animated sign image. The list
 * and two click callbacks are fixed at construction. Binding fills a cell from the list and
 * attaches click and long-click handlers that report the cell's position to those callbacks. While
 * the list is null, the adapter still reports eight cells, bound with no text or image.
 */
package com.soldalio.app.utils.Apadter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soldalio.app.R;
import com.soldalio.app.bean.MainBean;
import com.soldalio.app.utils.myui.MyTextStyle;

import java.util.List;

public class MainGridRecyclerviewApadter extends RecyclerView.Adapter<MainGridRecyclerviewApadter.GridRecyclerviewHodler> {
    private Context mContext;
    private List<MainBean.Data.Case_data> mDatas;
    private OnItemClickLister mOnItemClickLister;
    private OnLongItemClickLister mOnLongItemClickLister;

    public MainGridRecyclerviewApadter(Context mContext, List<MainBean.Data.Case_data> mDatas, OnItemClickLister mOnItemClickLister, OnLongItemClickLister mOnLongItemClickLister) {
        this.mContext = mContext;
        this.mOnItemClickLister = mOnItemClickLister;
        this.mOnLongItemClickLister = mOnLongItemClickLister;
        this.mDatas = mDatas;
    }

    @Override
    public GridRecyclerviewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_gridrecyclerview, null);
        return new GridRecyclerviewHodler(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(GridRecyclerviewHodler hodler, int position) {
        // A null list skips filling, so the cell keeps whatever text and image the inflated layout
        // or a recycled holder already shows.
        if (mDatas != null) {
            hodler.textView.setText(mDatas.get(position).getAbbreviation());
            // The image is loaded as a GIF with its source file cached on disk, so the animation
            // is kept rather than decoded into a single frame.
            Glide.with(mContext)
                    .load(mDatas.get(position).getSign_url())
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(hodler.imageView);
        }
        // The listener captures the position given at bind time. Both callbacks must be non-null,
        // because they are called without a check.
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLister.onClick(position);
            }
        });
        hodler.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnLongItemClickLister.onClick(position);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mDatas != null)
            return mDatas.size();
        return 8;
    }

    //自定义interface，供接口回调
    public interface OnItemClickLister {
        public void onClick(int position);
    }

    //长点击interface
    public interface OnLongItemClickLister {
        void onClick(int position);
    }

    public class GridRecyclerviewHodler extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;

        public GridRecyclerviewHodler(View view) {
            super(view);
            imageView = view.findViewById(R.id.gridrecyclerview_image);
            textView = view.findViewById(R.id.gridrecyclerview_text);
            textView.setTypeface(MyTextStyle.Medium(mContext));
        }
    }
}
