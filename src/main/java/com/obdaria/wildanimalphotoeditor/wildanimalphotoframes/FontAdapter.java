/*
 * Feeds a fixed list of drawable ids to an AdapterView, one image per row. Each row's view is
 * reused through a holder kept in its tag, and the image is sized from the screen's dimensions.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class FontAdapter extends BaseAdapter {

    Context context;
    /**
     * Array order defines the positions, since getItem and getView index it directly; reordering
     * the array changes what each position shows.
     */
    public int fontstyle[] = {R.drawable.cookiemonster, R.drawable.diamondspearls,
            R.drawable.kulminoituva, R.drawable.lily_script_one,
            R.drawable.moon, R.drawable.pinkclouds,
            R.drawable.seasideresort, R.drawable.sofia,
            R.drawable.sweet_heart};

    public FontAdapter(Context c) {
        context = c;
    }

    @Override
    public int getCount() {
        return fontstyle.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable id boxed as an Integer, not a view or a bitmap.
        return fontstyle[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            // Sizing happens only on this branch, so a recycled row keeps the size it got when it
            // was first inflated.
            convertView = mInflater.inflate(R.layout.item_mirror, null);

            holder = new ViewHolder();

            holder.imageView = convertView.findViewById(R.id.image);

            DisplayMetrics displaymetrics = context.getResources()
                    .getDisplayMetrics();

            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.getLayoutParams().width = displaymetrics.widthPixels / 2;
            // Width is half the screen and height a twentieth of it, e.g. 540 by 96 pixels on a
            // 1080 by 1920 display.
            holder.imageView.getLayoutParams().height = displaymetrics.heightPixels / 20;

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // Set on both branches because a recycled row may still show the image of another
        // position.
        holder.imageView.setImageResource(fontstyle[position]);
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
    }
}
