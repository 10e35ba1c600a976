/*
 * Shows Country items as cards in a RecyclerView, reading the title, date, description and link of
 * each. The description is used twice. With its tags stripped it becomes the card text, and its
 * first <img src=...> tag, when present, is cut out and turned into an https image URL for
 * Picasso. The card opens Brief_News_Activity with the title and the unchanged link, and the share
 * control sends that link as plain text.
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
import com.news.stpl.newsappdemo2.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Home_Tech_Hindi_Adapter extends RecyclerView.Adapter<Home_Tech_Hindi_Adapter.ViewHolder> {
    ArrayList<Country> mItems;
    Context mContext;
    Country item;
    LayoutInflater inflater;

    /**
     * posts must not be null, since its size is logged here. The list object is kept as given, not
     * copied.
     */
    public Home_Tech_Hindi_Adapter(Context context, ArrayList<Country> posts) {
        mItems = posts;
        mContext = context;
        inflater = LayoutInflater.from(context);

        Log.d("xnsds",""+mItems.size());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.home_hindi_item, parent, false));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This local, not the field of the same name, is what the click listeners capture.
        final Country item = mItems.get(position);
        Log.d("xZxnsds", String.valueOf(mItems.get(position)));
        holder.title.setText(item.getTitle());
        holder.date.setText(item.getDate());
        String dessc = item.getDesc();
        // Stripping the tags also drops the <img> markup, so the image source never shows in the
        // card text.
        String nohtml = dessc.replaceAll("\\<.*?>", "");
        Log.d("rem", nohtml);
        holder.desc.setText(nohtml);
        // Image URL is taken from the first <img src=...> tag of the description
        int startPosition = dessc.indexOf("<img src=") + "<img src=".length();
        int endPosition = dessc.indexOf(">", startPosition);
        String imglink = null;
        // A description without "<img src=" has no image, and the card keeps the placeholder.
        if (dessc.contains("<img src=")) {
            String img = "https:" + dessc.substring(startPosition, endPosition);
            String img_link = img.replace("https:\"//", "https://").replace("https:\"", "");
            // Result of the example: "https://host/a.jpg"; a quoted full URL keeps its own scheme.
            imglink = img_link.replace("\"", "");
        }
        Log.d("hrfzllx", imglink + "");
        Log.d("ddhrfzx", startPosition + "   " + endPosition);
        // The link is used as delivered, with no "//" rewrite.
        final String links = item.getLink();
        Picasso.with(mContext).load(imglink).placeholder(R.drawable.news).into(holder.image);
        holder.top_rltv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), Brief_News_Activity.class).putExtra("title", item.getTitle()).putExtra("url", links));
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


    public int getItemCount() {
        Log.d("nmansman", "" + mItems.size());
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView desc;
        public TextView tv_share;
        public TextView date;
        public TextView link;
        ImageView image;
        ImageView chanel_img;
        RelativeLayout top_rltv;


        public ViewHolder(View itemView) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.title);
            desc=(TextView)itemView.findViewById(R.id.desc);
            tv_share=(TextView)itemView.findViewById(R.id.tv_share);
            top_rltv=(RelativeLayout)itemView.findViewById(R.id.top_rltv);
            date=(TextView)itemView.findViewById(R.id.date);
            image=(ImageView)itemView.findViewById(R.id.image);

        }
    }
}
