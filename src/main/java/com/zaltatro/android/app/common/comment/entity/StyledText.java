/*
 * Holds a piece of text with a start position, an int withBold value and a url. Most setters
 * return this for chaining, but seturl returns void, so the url has to be set in a separate
 * statement.
 */
package com.zaltatro.android.app.common.comment.entity;

public class StyledText {
		private String text;
    private int withBold;
	private String url;
    public String getText() {
        return text;
    }

    public StyledText(){
    		
    }

    public StyledText setText(String text) {
        this.text = text;
        return this;
    }

    private int start;

    public int getStart() {
        return start;
    }

    public StyledText setStart(int start) {
        this.start = start;
        return this;
    }
    
    public StyledText setWithBold(int withBold) {
    		this.withBold = withBold;
    		return this;
    }

	public int getWithBold() {
		return withBold;
	}

	public void seturl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
