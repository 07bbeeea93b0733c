/*
 * Feeds slideshow entries into a banner carousel, one full-size image per entry. Each page is an
 * ImageView created in code that fills its parent and is center-cropped. Binding loads the entry's
 * picture URL through Glide as a bitmap.
 */
package com.soldalio.app.utils.Apadter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldalio.app.bean.MainBean;
import com.soldalio.app.utils.myui.MyApplication;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MainBannerAdapter extends BannerAdapter<MainBean.Data.Slideshow, MainBannerAdapter.BannerViewHolder> {
    public MainBannerAdapter(List<MainBean.Data.Slideshow> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, MainBean.Data.Slideshow data, int position, int size) {
        // The picture is read from the list at position rather than from the data argument, so the
        // list must hold an entry at every position the banner binds. The load uses the
        // application context.
        Glide.with(MyApplication.getContext()).load(mDatas.get(position).getPicture_url()).asBitmap().into(holder.imageView);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
