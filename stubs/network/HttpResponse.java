/*
 * Stand-in for the maker's network SDK's response (package network; no registry serves it): the
 * body of an answer that a request brought back, as text.
 */
package network;

public class HttpResponse {

    private final String bodyString;

    public HttpResponse(String bodyString) {
        this.bodyString = bodyString;
    }

    public String getBodyString() {
        return bodyString;
    }
}
