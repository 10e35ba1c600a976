/*
 * Binds Gadget_Hindi_Model entries to RecyclerView cards. Each card shows the title, the first ten
 * characters of the publish date, the description with its HTML tags removed, and a Picasso image
 * with a placeholder. onBindViewHolder rewrites the item's link once, and both click listeners use
 * it: the card opens Brief_News_Activity with the title and link, and the share control sends the
 * link as plain text.
 */
package com.news.stpl.newsappdemo2.Adapter.Hindi;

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
import com.news.stpl.newsappdemo2.Model.Gadget_Hindi_Model;
import com.news.stpl.newsappdemo2.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Gadget_Hindi_Adapter extends RecyclerView.Adapter<Gadget_Hindi_Adapter.ViewHolder> {
    ArrayList<Gadget_Hindi_Model> mItems;
    Context mContext;
    Country item;
    LayoutInflater inflater;

    /**
     * posts must not be null, as its size is read at once. The adapter holds this same list
     * object, so the caller's later changes show through getItemCount and binding.
     */
    public Gadget_Hindi_Adapter(Context context, ArrayList<Gadget_Hindi_Model> posts) {
        mItems = posts;
        mContext = context;
        inflater = LayoutInflater.from(context);
        Log.d("xnsds",""+mItems.size());



    }

    @Override
    public Gadget_Hindi_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated card to parent itself.
        return new Gadget_Hindi_Adapter.ViewHolder(inflater.inflate(R.layout.gadget_item_layout, parent, false));

    }

    @Override
    public void onBindViewHolder(Gadget_Hindi_Adapter.ViewHolder holder, int position) {
        final Gadget_Hindi_Model gadget_hindi_model = mItems.get(position);
        Log.d("xZxnsds", String.valueOf(mItems.get(position)));
        holder.tv_title.setText(gadget_hindi_model.getTitle());
        String news_date = gadget_hindi_model.getPubDate();
        // Keeps characters 0 to 9, so a 25-character pubDate shows only its first ten. A pubDate
        // shorter than ten characters throws StringIndexOutOfBoundsException and stops the bind.
        String date = news_date.substring(0, 10);
        holder.date.setText(date);
        String dessc = gadget_hindi_model.getDescription();
        // Each tag from '<' to the nearest '>' is dropped, so "<b>New</b> phone" becomes "New
        // phone".
        String nohtml = dessc.replaceAll("\\<.*?>", "");
        Log.d("rem", nohtml);
        holder.desc.setText(nohtml);
        final String links = gadget_hindi_model.getLink().replace("//", "https://");
        Picasso.with(mContext).load(gadget_hindi_model.getImage()).placeholder(R.drawable.news).into(holder.image);
        // Holders are reused, so both listeners are set again on every bind and capture this row's
        // model and link.
        holder.top_rltv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), Brief_News_Activity.class).putExtra("title", gadget_hindi_model.getTitle()).putExtra("url", links));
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


    /**
     * Overrides the adapter's count with the size of the held list.
     */
    public int getItemCount() {
        Log.d("nmansman", "" + mItems.size());
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView channel_name;
        public TextView tv_title;
        public TextView desc;
        public TextView tv_share;
        public TextView date;
        public TextView link;
        ImageView image;
        ImageView chanel_img;
        RelativeLayout top_rltv;


        public ViewHolder(View itemView) {
            super(itemView);
            channel_name=(TextView)itemView.findViewById(R.id.channel_name);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            desc=(TextView)itemView.findViewById(R.id.desc);
            tv_share=(TextView)itemView.findViewById(R.id.tv_share);
            top_rltv=(RelativeLayout)itemView.findViewById(R.id.top_rltv);
            date=(TextView)itemView.findViewById(R.id.date);
            image=(ImageView)itemView.findViewById(R.id.image);

        }
    }
}
