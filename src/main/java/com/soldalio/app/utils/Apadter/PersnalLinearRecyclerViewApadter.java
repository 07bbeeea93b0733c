/*
 * Builds a settings-style list of rows from parallel title, text and icon arrays given at
 * construction. Each row shows a title, a value text and an icon, and a tap reports its position
 * to a single callback. The row titled with the password-strength label is handled differently:
 * its icon is hidden and its numeric level is shown as a word.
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

import com.soldalio.app.R;

public class PersnalLinearRecyclerViewApadter extends RecyclerView.Adapter<PersnalLinearRecyclerViewApadter.ListRecyclerViewHolder> {
    private Context mContext;
    private String[] titlelist;
    private String[] textlist;
    private int[] imagelist;
    private OnclickLisenter onclickLisenter;

    public PersnalLinearRecyclerViewApadter(Context mContext, String[] titlelist, String[] textlist, int[] imagelist, OnclickLisenter onclickLisenter) {
        this.mContext = mContext;
        this.titlelist = titlelist;
        this.textlist = textlist;
        this.imagelist = imagelist;
        this.onclickLisenter = onclickLisenter;
    }

    @NonNull
    @Override
    public ListRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.linearitem, parent, false);
        return new ListRecyclerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ListRecyclerViewHolder holder, int position) {
        // The three arrays are indexed by the same position. The count comes from the icon array
        // alone, so the title and text arrays must be at least as long.
        holder.title.setText(titlelist[position]);
        holder.text.setText(textlist[position]);
        if(holder.title.getText().equals("密码强度")){
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            holder.imageView.setVisibility(View.INVISIBLE);
            // Levels 1, 2 and 3 become low, medium and high, and any other value is left as given.
            if(holder.text.getText().equals("1"))
                holder.text.setText("低");
            else if(holder.text.getText().equals("2"))
                holder.text.setText("中");
            else if(holder.text.getText().equals("3"))
                holder.text.setText("高");
            }

        else {
            // A recycled holder may come from the password-strength row, so the icon is shown again.
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(imagelist[position]);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and the callback is called without a null
                // check.
                onclickLisenter.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagelist.length;
    }

    public class ListRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView text;
        public ImageView imageView;

        public ListRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.linearitem_more);
            text = itemView.findViewById(R.id.linearitem_text);
            title = itemView.findViewById(R.id.linearitem_title);
        }
    }

    public interface OnclickLisenter{
        void onclick(int position);
    }

}
