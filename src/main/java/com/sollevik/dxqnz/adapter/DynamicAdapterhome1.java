/*
 * ListView adapter over a list of Categorya items. Each row shows a title, a description and a
 * Glide image. A new row is inflated once and its views are cached in a ViewHolder stored as the
 * row's tag, and recycled rows take the holder back from that tag.
 */
package com.sollevik.dxqnz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.bean.Categorya;

import java.util.ArrayList;

public class DynamicAdapterhome1 extends BaseAdapter {
    protected Context context;
    /**
     * The tag passed by the constructor, kept protected for subclasses such as
     * HomeSelecthospitalAdapter.
     */
    protected String type;
    /**
     * Private and replaced only through clearAdapter and addData, so getCount and getItem always
     * read the same list.
     */
    private ArrayList<Categorya> list = new ArrayList<>();

    public DynamicAdapterhome1(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the Categorya itself, so callers such as ReasonActivity use it without a cast.
     */
    @Override
    public Categorya getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once; a recycled row reuses the holder
        // from its tag, so every row must carry one.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_categorya_item, parent, false);
            holder = new ViewHolder();
            holder.img = convertView.findViewById(R.id.categorya_item_img);
            holder.title = convertView.findViewById(R.id.categorya_item_title);
            holder.describe = convertView.findViewById(R.id.categorya_item_describe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind sets all three views again, so a recycled row shows no text or image left
        // from a former item.
        Categorya categorya = list.get(position);
        holder.title.setText(categorya.getTitle());
        holder.describe.setText(categorya.getDescribe());
        Glide.with(context).load(categorya.getImg()).into(holder.img);
        return convertView;
    }

    public void clearAdapter() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * data must not be null, because addAll throws on null; ReasonActivity checks for null before
     * calling.
     */
    public void addData(ArrayList<Categorya> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        ImageView img;
        TextView title;
        TextView describe;
    }
}
