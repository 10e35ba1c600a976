/*
 * Binds Home_NewsModel articles into cards inflated from home_eng_layout for the home list's
 * RecyclerView. Each card shows the channel name, optional author, title, description, publish
 * time and a Picasso image with a placeholder. Tapping the card passes the article's title and url
 * to Brief_News_Activity as extras. The share label hands the url to any app that accepts a
 * plain-text ACTION_SEND. The adapter only reads the caller's list; the caller owns changes and
 * notifications.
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

public class Home_News_Adapter extends RecyclerView.Adapter<Home_News_Adapter.MyViewHolder> {

    public ArrayList<Home_NewsModel> modelArrayList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    Context c;
    /**
     * Last holder bound; it is assigned at the start of onBindViewHolder, so the image target
     * below is always the holder currently being bound.
     */
    MyViewHolder myViewHolder;
    public Home_News_Adapter(Context c, ArrayList<Home_NewsModel> modelArrayList) {
        // Replaces the empty default with the caller's own list, so later additions by the caller
        // show up after the adapter is notified.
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
        // The literal text "null" stands for a missing author and hides the author line rather
        // than displaying it.
        if (view_cart_model.getAuthor().equals("null")) {
            holder.tv_author.setVisibility(View.GONE);
        } else {
            holder.tv_author.setText(view_cart_model.getAuthor());
        }

        holder.tv_title.setText(view_cart_model.getTitle());
        holder.tv_desc.setText(view_cart_model.getDesc());
        holder.tv_time.setText(view_cart_model.getPublish());
        // The news drawable fills the image slot until Picasso's download replaces it.
        Picasso.with(c)
                .load(view_cart_model.getImg())
                .placeholder(R.drawable.news)
                .into(myViewHolder.image);
        Log.d("sell_name", view_cart_model.getImg());

        final String title = view_cart_model.getTitle();
        // Stored as finals so the click and share listeners below keep this row's values.
        final String url = view_cart_model.getUrl();
        Log.d("chimage", url);

        holder.top_rltv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context of the tapped view to launch the detail screen, so the
                // adapter's own context is not needed here.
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
