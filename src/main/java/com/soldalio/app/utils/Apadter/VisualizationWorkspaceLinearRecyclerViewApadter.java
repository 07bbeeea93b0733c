/*
 * Supplies five fixed rows, each with an icon and a label taken from two parallel arrays at the
 * same index, and passes the tapped row's index to the OnItemClick given in the constructor.
 * WorkspaceDialog creates this adapter and forwards that index to its own caller.
 */
package com.soldalio.app.utils.Apadter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.app.R;
import com.soldalio.app.utils.myui.MyTextStyle;

/**
 * @Description: 弹框
 */
public class VisualizationWorkspaceLinearRecyclerViewApadter extends RecyclerView.Adapter<VisualizationWorkspaceLinearRecyclerViewApadter.ListRecyclerViewHolder> {
    private Context mContext;
    private OnItemClick onItemClick;
    /**
     * Icons in row order. The length of this array sets the row count, and titlelist must hold the
     * matching label at each index.
     */
    private int[] imagelist = {R.mipmap.preview,
            R.mipmap.visualization_edit,
            R.mipmap.delete,
            R.mipmap.rename,
            R.mipmap.share};
    private String[] titlelist = {"预览", "编辑", "删除", "重命名", "分享"};

    /**
     * @param context context
     */
    public VisualizationWorkspaceLinearRecyclerViewApadter(Context context, OnItemClick onItemClick1) {
        this.mContext = context;
        this.onItemClick = onItemClick1;
    }

    public interface OnItemClick {
        void onitemclick(int position);
    }

    @Override
    public ListRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.visualization_workspace_recyclerview, parent, false);
        return new ListRecyclerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ListRecyclerViewHolder holder, int position) {
        // Both arrays are read by position, which runs from 0 to imagelist.length - 1, so
        // titlelist must be at least as long as imagelist.
        holder.title.setText(titlelist[position]);
        holder.imageView.setImageResource(imagelist[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time: 0 for the first row through 4 for
                // the last, in the order of imagelist.
                onItemClick.onitemclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagelist.length;
    }

    /**
     * ViewHolder
     */
    public class ListRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title;

        /**
         * 构造函数
         * @param itemView itemView
         */
        public ListRecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.visualization_workspace_recyclerview_iv);
            title = itemView.findViewById(R.id.visualization_workspace_recyclerview_tv);
            title.setTypeface(MyTextStyle.Regular(mContext));
        }
    }
}
