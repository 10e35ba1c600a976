/*
 * One top-headlines article of the news API: its source (id, name), the article fields, and the
 * status and totalResults of the response it came in.
 */
package com.news.stpl.newsappdemo2.Model;

/**
 * A mutable holder filled through setters. id, status and result have setters but no getters here,
 * so this class never reads them back. Tech_Eng_NewsModel reuses it unchanged.
 */
public class Home_NewsModel {
    /**
     * author can hold the four-letter text "null" rather than a Java null, and AdaptersTest
     * expects the card to hide the author line then. publish keeps the raw timestamp text, which
     * the cards show as it is.
     */
    String id, name, author, title, desc, url, img, publish, status, result;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
