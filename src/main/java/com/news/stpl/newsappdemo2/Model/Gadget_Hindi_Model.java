/*
 * One item of a Hindi feed; the same fields as a gadget item.
 */
package com.news.stpl.newsappdemo2.Model;

public class Gadget_Hindi_Model extends Gadget_Model {
}
