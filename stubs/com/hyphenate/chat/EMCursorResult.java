// Stand-in for the Hyphenate chat SDK: one page of a paged result and the cursor of the next page.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMCursorResult<T> {
    private List<T> data = new ArrayList<>();
    private String cursor;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
