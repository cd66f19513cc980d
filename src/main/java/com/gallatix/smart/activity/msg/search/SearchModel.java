package com.gallatix.smart.activity.msg.search;

/**
 * One row of the search result list: the shown item (bean), its row category and a priority for
 * ordering.
 */
public class SearchModel<T> {

    protected T bean;
    protected int category;
    protected int priority;

    public SearchModel(T bean, int category) {
        this.bean = bean;
        this.category = category;
    }
}
