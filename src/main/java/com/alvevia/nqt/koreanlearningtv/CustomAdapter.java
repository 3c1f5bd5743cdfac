/*
 * Backs a ListView with one row per Korean entry in the caller's list, reading the list by
 * reference for count, items and rows. Each row shows the entry's image, loaded by Glide, and its
 * name, and has two image buttons where tapping one hides it and shows the other.
 */
package com.alvevia.nqt.koreanlearningtv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Korean> listVideo;

    public CustomAdapter(Context context, ArrayList<Korean> listVideo) {
        this.context = context;
        this.listVideo = listVideo;
    }


    @Override
    public int getCount() {
        return listVideo.size();
    }

    @Override
    public Object getItem(int position) {
        return listVideo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not consulted, so every call inflates a new row; attachToRoot false
        // leaves adding the row to the ListView.
        View view = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
        final ImageView img = view.findViewById(R.id.img);
        final TextView title = view.findViewById(R.id.title);
        final ImageButton likean = view.findViewById(R.id.likean);
        final ImageButton likehien = view.findViewById(R.id.likehien);
        Korean video = listVideo.get(position);

        // Glide loads whatever getImage returns in the background and sets it into img once it is
        // ready.
        Glide
                .with(context)
                .load(video.getImage())
                .fitCenter()
                .centerCrop()
                .into(img);

        title.setText(video.getName());

        // The toggle only changes visibility; nothing is written back to the Korean entry, so a
        // row inflated again starts from the layout's defaults.
        likean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likean.setVisibility(View.GONE);
                likehien.setVisibility(View.VISIBLE);
            }
        });

        likehien.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likehien.setVisibility(View.GONE);
                likean.setVisibility(View.VISIBLE);
            }
        });

        return view;
    }
}
