/*
 * RecyclerView adapter over its own list of Categoryd records. Each row is bound to a doctor item
 * showing the name, title, description and a Glide-loaded image. Callers reset it with
 * clearAdapter and append with addData, and each call triggers a full rebind.
 */
package com.sollevik.dxqnz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.bean.Categoryd;

import java.util.ArrayList;

public class DoctorRecyclerViewAdapter extends RecyclerView.Adapter<DoctorRecyclerViewAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter; addData copies elements into it and never keeps the caller's list.
     */
    private ArrayList<Categoryd> list = new ArrayList<>();

    public DoctorRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_doctor_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Categoryd categoryd = list.get(position);
        holder.name.setText(categoryd.getName());
        holder.title.setText(categoryd.getTitle());
        holder.describe.setText(categoryd.getDescribe());
        // The image string is handed to Glide, which loads it into the holder's ImageView.
        Glide.with(context).load(categoryd.getImg()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void clearAdapter() {
        list.clear();
        // notifyDataSetChanged rebinds every row, since no finer change is reported.
        notifyDataSetChanged();
    }

    /**
     * data must not be null, because addAll throws on null; ProfessorActivity checks for null
     * before calling.
     */
    public void addData(ArrayList<Categoryd> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Caches the four views found once when a row is created, so binding needs no further lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView title;
        TextView describe;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.doctor_item_img);
            name = itemView.findViewById(R.id.doctor_item_name);
            title = itemView.findViewById(R.id.doctor_item_title);
            describe = itemView.findViewById(R.id.doctor_item_describe);
        }
    }
}
