package com.zaltatro.common.messenger;

/** A request sent over a messenger and the answer it got (null while none). */
public class Response<Q, A> {

    private final Q request;
    private final A answer;

    public Response(Q request, A answer) {
        this.request = request;
        this.answer = answer;
    }

    public Q getRequest() {
        return request;
    }

    public A getAnswer() {
        return answer;
    }
}
