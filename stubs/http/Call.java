/*
 * Stand-in for the maker's HTTP SDK's call type (package http; no registry serves it). The pages
 * that import it use none of its members.
 */
package http;

public interface Call {
}
