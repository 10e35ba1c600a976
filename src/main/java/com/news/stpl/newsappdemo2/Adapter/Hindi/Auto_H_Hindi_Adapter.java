/*
 * Shows Gadget_Hindi_Model entries as cards in a RecyclerView. Binding fills in the title, the raw
 * publish date and a description with its tags stripped, and Picasso loads the image behind a
 * placeholder. The link is rewritten once per bind, and two listeners use it: tapping the card
 * opens Brief_News_Activity with the title and that link, and the share control sends it as plain
 * text.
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

public class Auto_H_Hindi_Adapter extends RecyclerView.Adapter<Auto_H_Hindi_Adapter.ViewHolder> {
    ArrayList<Gadget_Hindi_Model> mItems;
    Context mContext;
    Country item;
    LayoutInflater inflater;

    /**
     * posts must not be null, since its size is logged at once. The adapter keeps this list object
     * itself, so later changes the caller makes to it reach getItemCount and binding.
     */
    public Auto_H_Hindi_Adapter(Context context, ArrayList<Gadget_Hindi_Model> posts) {
        mItems = posts;
        mContext = context;
        inflater = LayoutInflater.from(context);
        Log.d("xnsds",""+mItems.size());



    }

    @Override
    public Auto_H_Hindi_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to parent itself.
        return new Auto_H_Hindi_Adapter.ViewHolder(inflater.inflate(R.layout.gadget_item_layout, parent, false));

    }

    @Override
    public void onBindViewHolder(Auto_H_Hindi_Adapter.ViewHolder holder, int position) {
        final Gadget_Hindi_Model gadget_hindi_model = mItems.get(position);
        Log.d("xZxnsds", String.valueOf(mItems.get(position)));
        holder.tv_title.setText(gadget_hindi_model.getTitle());
        holder.date.setText(gadget_hindi_model.getPubDate());
        String dessc = gadget_hindi_model.getDescription();
        // The reluctant pattern removes each tag from a '<' to the nearest '>', so
        // "<p>Hi<br>all</p>" becomes "Hiall". Because '.' does not match line breaks, a tag that
        // spans lines is left in place.
        String nohtml = dessc.replaceAll("\\<.*?>", "");
        Log.d("rem", nohtml);
        holder.desc.setText(nohtml);
        final String links = gadget_hindi_model.getLink().replace("//", "https://");
        Picasso.with(mContext).load(gadget_hindi_model.getImage()).placeholder(R.drawable.news).into(holder.image);
        // Listeners are set again on each bind because holders are reused; the captured model and
        // links make a click act on the row bound last.
        holder.top_rltv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), Brief_News_Activity.class).putExtra("title", gadget_hindi_model.getTitle()).putExtra("url", links));
            }
        });

        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share intent goes straight to startActivity with no chooser and carries only
                // the rewritten link.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, links);
                v.getContext().startActivity(share);
            }
        });

    }


    /**
     * Overrides the adapter's count, which is the current size of the held list.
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
