// Stand-in for the maker's framework (mobi.ixtevan.http): something that reads a petition's response.
package mobi.ixtevan.http;

/** FooPetition hands the server's answer (status code and body) to its parser. */
public interface TalabParser<T> {
    void parse(int statusCode, T response);
}
