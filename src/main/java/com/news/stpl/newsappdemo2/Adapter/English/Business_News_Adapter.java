/*
 * Binds a list of Home_NewsModel articles into cards inflated from home_eng_layout for a
 * RecyclerView. Each card shows the channel, author, title, description, publish time and an image
 * that Picasso loads behind a placeholder. Tapping the card opens Brief_News_Activity with the
 * article's title and url extras. The share label sends the url as plain text through ACTION_SEND.
 * The adapter only reads the list it is given, so the caller adds items and notifies the adapter.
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
import com.news.stpl.newsappdemo2.Model.Home_NewsModel;
import com.news.stpl.newsappdemo2.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Business_News_Adapter extends RecyclerView.Adapter<Business_News_Adapter.MyViewHolder> {

    public ArrayList<Home_NewsModel> modelArrayList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    Context c;
    /**
     * Holds the most recently bound holder; onBindViewHolder sets it first, so while an item binds
     * it is the same holder passed in.
     */
    MyViewHolder myViewHolder;
    public Business_News_Adapter(Context c, ArrayList<Home_NewsModel> modelArrayList) {
        // Keeps the caller's list object itself in place of the empty default, so items the caller
        // adds appear once the adapter is notified.
        this.modelArrayList = modelArrayList;
        this.c = c;
        layoutInflater = LayoutInflater.from(c);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.home_eng_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        myViewHolder = holder;

        final Home_NewsModel view_cart_model = modelArrayList.get(position);
        holder.tv_chanel_name.setText(view_cart_model.getName());
        // An author stored as the text "null" hides the author line instead of printing that word.
        if (view_cart_model.getAuthor().equals("null")) {
            holder.tv_author.setVisibility(View.GONE);
        } else {
            holder.tv_author.setText(view_cart_model.getAuthor());
        }

        holder.tv_title.setText(view_cart_model.getTitle());
        holder.tv_desc.setText(view_cart_model.getDesc());
        holder.tv_time.setText(view_cart_model.getPublish());
        // Picasso shows the news drawable until the downloaded image replaces it in the holder
        // just bound.
        Picasso.with(c)
                .load(view_cart_model.getImg())
                .placeholder(R.drawable.news)
                .into(myViewHolder.image);
        Log.d("sell_name", view_cart_model.getImg());

        final String title = view_cart_model.getTitle();
        // Captured as finals so the listeners set below open and share this item's address.
        final String url = view_cart_model.getUrl();
        Log.d("chimage", url);

        holder.top_rltv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the tapped view's context, so whatever context hosts the list can start the
                // detail screen.
                v.getContext().startActivity(new Intent(v.getContext(), Brief_News_Activity.class)
                        .putExtra("title", title).putExtra("url", url));
            }
        });

        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, url);
                v.getContext().startActivity(share);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tv_chanel_name,tv_share;
        public TextView tv_author;
        public TextView tv_title;
        public TextView tv_desc;
        public TextView tv_time;
        ImageView image;
        RelativeLayout top_rltv;

        public MyViewHolder(View view) {
            super(view);
            tv_chanel_name = (TextView) view.findViewById(R.id.tv_chanel_name);
            tv_author = (TextView) view.findViewById(R.id.tv_author);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            image = (ImageView) view.findViewById(R.id.image);
            tv_share = (TextView) view.findViewById(R.id.tv_share);
            top_rltv = (RelativeLayout) view.findViewById(R.id.top_rltv);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
