/*
 * A technology article; the same fields as a home article.
 */
package com.news.stpl.newsappdemo2.Model;

public class Tech_Eng_NewsModel extends Home_NewsModel {
}
