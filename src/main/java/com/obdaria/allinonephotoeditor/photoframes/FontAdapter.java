/*
 * Supplies a fixed list of drawable previews to an AdapterView, one image per row. Each row is
 * sized relative to the screen, and views are reused through a holder kept in the view's tag.
 */
package com.obdaria.allinonephotoeditor.photoframes;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class FontAdapter extends BaseAdapter {

    /**
     * The array order defines positions: getCount, getItem and getView all index this array, so
     * position n shows the nth drawable. getItem returns that resource id boxed as an Integer.
     */
    public int[] fontstyle = {R.drawable.cookiemonster,
            R.drawable.diamondspearls,
            R.drawable.kulminoituva,
            R.drawable.lily_script_one,
            R.drawable.moon,
            R.drawable.pinkclouds,
            R.drawable.seasideresort,
            R.drawable.sofia,
            R.drawable.sweet_heart};
    Context context;

    public FontAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates item_mirror only when there is no recycled view, so holder creation and sizing run
     * once per new view. setImageResource runs on every call, so a reused view shows the image for
     * its new position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_mirror,
                    null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.image);
            final DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Example: on a 1080x1920 display the image is 540 px wide and 96 px tall, and FIT_XY
            // stretches the drawable to fill that box whatever its aspect.
            holder.imageView.getLayoutParams().width = displayMetrics.widthPixels / 2;
            holder.imageView.getLayoutParams().height = displayMetrics.heightPixels / 20;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imageView.setImageResource(fontstyle[position]);

        return convertView;
    }


    @Override
    public int getCount() {
        return fontstyle.length;
    }

    @Override
    public Object getItem(int position) {
        return fontstyle[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id names the same font only while the array order
        // stays the same.
        return position;
    }

    private class ViewHolder {
        ImageView imageView;
    }
}
