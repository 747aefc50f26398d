/*
 * Wraps a list of ArticlesBean entries, each an id, title and category.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class ArticleRequest implements Serializable {
    public List<ArticlesBean> articles;
}
