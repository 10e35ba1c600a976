/*
 * Binds Gadget_Model feed items into cards inflated from home_eng_layout for a RecyclerView. Each
 * card shows the title, a shortened publish date, the description with HTML tags stripped and an
 * image that Picasso loads. Tapping the card opens Brief_News_Activity with the title and link.
 * The share label sends the link as plain text. The list passed to the constructor is used
 * directly and is never changed here.
 */
package com.news.stpl.newsappdemo2.Adapter.English;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.stpl.newsappdemo2.Activity.Brief_News_Activity;
import com.news.stpl.newsappdemo2.Model.Country;
import com.news.stpl.newsappdemo2.Model.Gadget_Model;
import com.news.stpl.newsappdemo2.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Gadget_Adapter extends RecyclerView.Adapter<Gadget_Adapter.ViewHolder> {
    ArrayList<Gadget_Model> mItems;
    Context mContext;
    LayoutInflater inflater;
    Country item;

    public Gadget_Adapter(Context context, ArrayList<Gadget_Model> posts) {
        mItems = posts;
        this.mContext = context;
        inflater = LayoutInflater.from(this.mContext);
        // Reads the list size right away, so a null list fails here at construction.
        Log.d("xnsds", "" + mItems.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_eng_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Gadget_Model gadget_model = mItems.get(position);

        Log.d("xZxnsds", String.valueOf(mItems.get(position)));
        holder.tv_title.setText(gadget_model.getTitle());
        // Keeps the characters from index 5 up to index 15, eleven in all. A pubDate shorter than
        // 16 characters throws StringIndexOutOfBoundsException.
        String news_date = gadget_model.getPubDate().substring(5, 16);
        holder.date.setText(news_date);
        String dessc = gadget_model.getDescription();
        // strip HTML tags from the description
        String nohtml = dessc.replaceAll("\\<.*?>", "");
        Log.d("rem", nohtml);
        holder.desc.setText(nohtml);

        // Captured as final so both listeners below open or share the same link for this item.
        final String links = gadget_model.getLink();
        Picasso.with(mContext)
                .load(gadget_model.getImage())
                .placeholder(R.drawable.news)
                .into(holder.image);

        holder.top_rltv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gadget_model is final, so the title is read from the item that was bound to this
                // row.
                v.getContext().startActivity(new Intent(v.getContext(), Brief_News_Activity.class)
                        .putExtra("title", gadget_model.getTitle()).putExtra("url", links));
            }
        });


        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, links);
                v.getContext().startActivity(share);
            }
        });

    }

    @Override
    public int getItemCount() {
        Log.d("nmansman", "" + mItems.size());
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView channel_name;
        ImageView chanel_img;
        public TextView link;
        public TextView tv_title;
        public TextView desc;
        public TextView date;
        public TextView tv_share;
        RelativeLayout top_rltv;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            channel_name = (TextView) itemView.findViewById(R.id.channel_name);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            desc = (TextView) itemView.findViewById(R.id.tv_desc);
            // The tappable card area; onBindViewHolder replaces its click listener each time an
            // item is bound.
            top_rltv = (RelativeLayout) itemView.findViewById(R.id.top_rltv);
            date = (TextView) itemView.findViewById(R.id.tv_time);
            tv_share = (TextView) itemView.findViewById(R.id.tv_share);
            image = (ImageView) itemView.findViewById(R.id.image);

        }
    }
}
