package mobi.ixtevan.raylibrary.data.api.responses.iot;

import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * The IoT server's login answer: the token that every later IoT and booking request carries.
 */
public class TempIoTLoginApiResponse extends ApiResponse {

    private final String token;

    public TempIoTLoginApiResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
