/*
 * Shows an array of search strings as grid cells, each a single text label. The array and two
 * callbacks are fixed at construction. A tap reports both the position and the string at that
 * position, while a long press reports only the position. The cell count is the array length.
 */
package com.soldalio.app.utils.Apadter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.app.R;

public class SearchGridRecyclerviewApadter extends RecyclerView.Adapter<SearchGridRecyclerviewApadter.GridRecyclerviewHodler> {
    private Context mContext;
    private String[] mDatas;
    private OnItemClickLister mOnItemClickLister;
    private OnLongItemClickLister mOnLongItemClickLister;

    public SearchGridRecyclerviewApadter(Context mContext, String[] mDatas, OnItemClickLister mOnItemClickLister, OnLongItemClickLister mOnLongItemClickLister) {
        this.mContext = mContext;
        this.mOnItemClickLister = mOnItemClickLister;
        this.mOnLongItemClickLister = mOnLongItemClickLister;
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public GridRecyclerviewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_item, null);
        return new GridRecyclerviewHodler(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull GridRecyclerviewHodler hodler, int position) {
        // The null check guards only the label. getItemCount reads the array length directly, so
        // the array must be non-null for the list to show at all.
        if (mDatas != null) {
            hodler.textView.setText(mDatas[position]);
        }
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is read from the array when the tap happens, not when the cell was
                // bound, so a tap reports whatever the array holds at that index at that moment.
                mOnItemClickLister.onClick(position, mDatas[position]);
            }
        });
        hodler.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnLongItemClickLister.onClick(position);
                // Returning true consumes the long press, so no ordinary click is reported for it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.length;
    }

    //自定义interface，供接口回调
    public interface OnItemClickLister {
        public void onClick(int position, String text);
    }

    //长点击interface
    public interface OnLongItemClickLister {
        void onClick(int position);
    }

    public class GridRecyclerviewHodler extends RecyclerView.ViewHolder {
        public TextView textView;

        public GridRecyclerviewHodler(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.search_item_text);
        }
    }
}
