package com.zaltatro.android.app.common.comment;

/**
 * The comments of one resource as a page reads them ({@link KtvCallback}'s reads), with what a page
 * of another comment module sets: its module code, where the request comes from, which account's
 * comments, and the resource's id once the page knows it.
 */
public class CommentDataSource extends KtvCallback {
    protected final String commentId;
    private String codeGenerator;
    private String requestSource;
    private String commentSource;

    public CommentDataSource(CommentPage page, String requestHash, String childrenId, String childrenName,
            String commentId) {
        super(page, requestHash, childrenId, childrenName);
        this.commentId = commentId;
    }

    public void setChildrenId(String childrenId) {
        this.childrenId = childrenId == null ? "" : childrenId;
    }

    public void setCodeGenerator(String codeGenerator) {
        this.codeGenerator = codeGenerator;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public void setCommentSource(String commentSource) {
        this.commentSource = commentSource;
    }

    public String getCommentSource() {
        return commentSource;
    }

    @Override
    protected String getModuleCode() {
        return codeGenerator == null || codeGenerator.isEmpty() ? super.getModuleCode() : codeGenerator;
    }
}
