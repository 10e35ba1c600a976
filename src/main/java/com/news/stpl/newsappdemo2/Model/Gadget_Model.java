/*
 * One item of a gadget RSS feed: title, pubDate, HTML description, link and image address.
 */
package com.news.stpl.newsappdemo2.Model;

/**
 * A plain mutable holder whose fields stay null until their setters run. Gadget_Hindi_Model
 * inherits all five fields unchanged.
 */
public class Gadget_Model {
    /**
     * The adapters reshape these strings when they show them. AdaptersTest expects pubDate to be
     * cut to day, month and year, and the HTML tags in description to be stripped.
     */
    String title, pubDate, description, link, image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
