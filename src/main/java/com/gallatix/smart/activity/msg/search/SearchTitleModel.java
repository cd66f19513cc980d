/*
 * Search model carrying an integer title, a category and an explicit priority.
 */
package com.gallatix.smart.activity.msg.search;

public class SearchTitleModel extends SearchModel<Integer> {

    public SearchTitleModel(Integer title, int category, int priority) {
        super(title, category);
        this.priority = priority;
    }
}
